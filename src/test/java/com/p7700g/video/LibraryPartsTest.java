/*
 * Unit tests for many separate library pieces, each built directly in a Robolectric environment
 * and checked against values worked out by hand. They cover matching and mapping helpers, value
 * classes with equals and hashCode, animation listeners, a corner-rounding path modifier, a seek
 * table reader, a sample writer, a resource cache, a timeout sink on a real loopback socket and
 * option digests. The tests share nothing but the application object. Several read package-visible
 * fields to see state that no getter shows, and where work is posted to the main looper, the test
 * idles it before checking.
 */
package com.p7700g.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.Person;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaDrmResetException;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Context for the views, builders and providers that need one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paramStateMatchIndex() {
        // Equal strings give the two ints added, 2 + 10 = 12. Different strings or a negative
        // first int give -1. An empty third argument returns the first int, 2, whatever the fourth
        // is.
        assertEquals(12, ParamState.matchIndex(2, 10, "a", "a"));
        assertEquals(-1, ParamState.matchIndex(2, 10, "a", "b"));
        assertEquals(-1, ParamState.matchIndex(-1, 10, "a", "a"));
        assertEquals(2, ParamState.matchIndex(2, 10, "", "x"));
    }

    @Test
    public void fixedCornerSizeIgnoresBoundsAndComparesBySize() {
        // The rectangle, 100 by 50, has no effect on the returned 4.
        assertEquals(4f, new FixedCornerSize(4f).getCornerSize(new RectF(0, 0, 100, 50)), 0f);
        assertEquals(new FixedCornerSize(4f), new FixedCornerSize(4f));
        assertEquals(new FixedCornerSize(4f).hashCode(), new FixedCornerSize(4f).hashCode());
        assertNotEquals(new FixedCornerSize(4f), new FixedCornerSize(5f));
    }

    @Test
    public void callAdapterDeliversThroughTheFactorysExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // The executor only adds each runnable to queued, so nothing is delivered until the test
        // runs it by hand.
        CallAdapter adapter = new CallAdapter(new ExecutorCallFactory(queued::add), String.class);
        assertEquals(String.class, adapter.getResponseType());
        @SuppressWarnings("unchecked")
        ApiCall<Object> call = (ApiCall<Object>) adapter.adapt(onResult -> onResult.accept("answer"));
        List<Object> results = new ArrayList<>();
        call.enqueue(results::add);
        // enqueue has returned, but the result waits in queued until its runnable runs.
        assertTrue(results.isEmpty());
        queued.get(0).run();
        assertEquals(Arrays.asList("answer"), results);
    }

    @Test
    public void collectionTypeAdapterWritesEachElement() {
        List<Object> written = new ArrayList<>();
        // The handler records each value and ignores the sink, which is why a null sink can be
        // passed.
        CollectionTypeAdapter adapter = new CollectionTypeAdapter(new ValueHandler() {
            @Override
            public void write(ValueSink out, Object value) {
                written.add(value);
            }
        });
        adapter.write(null, Arrays.asList(1, 2, 3));
        // A null collection writes nothing.
        adapter.write(null, null);
        assertEquals(Arrays.asList(1, 2, 3), written);
        // A value that is not a collection fails with ClassCastException instead of being written
        // as one element.
        assertThrows(ClassCastException.class, () -> adapter.write(null, "not a list"));
    }

    @Test
    public void fadeCapturesAlphaAndAnimatesFromTheStartAlpha() {
        // Mode 4 is rejected; mode 1 is accepted.
        assertThrows(IllegalArgumentException.class, () -> new Fade(4));
        Fade fade = new Fade(1);
        View view = new View(app);
        TransitionState state = new TransitionState(view);
        fade.captureStartValues(state);
        // Start values record a transition alpha of 1 and the view's visibility, under the keys
        // that the fade and visibility transitions read.
        assertEquals(1f, (Float) state.values.get("android:fade:transitionAlpha"), 0f);
        assertEquals(View.VISIBLE, state.values.get("android:visibility:visibility"));

        // No animator is made when start and end alpha match.
        assertNull(fade.createFadeAnimator(view, 1f, 1f));
        android.animation.ObjectAnimator animator = fade.createFadeAnimator(view, 0f, 1f);
        // The view is set to the start alpha, 0, before the animator is returned, and one listener
        // is registered on the fade.
        assertEquals(0f, view.getTransitionAlpha(), 0f);
        assertEquals(ViewAlphaHelper.TRANSITION_ALPHA.getName(), animator.getPropertyName());
        assertEquals(1, fade.listeners.size());

        Fade.FadeAnimatorListener listener = new Fade.FadeAnimatorListener(view);
        listener.onAnimationStart(animator);
        // A hardware layer is used only while the animation runs; at the end the layer is dropped
        // and the alpha is set back to 1.
        assertEquals(View.LAYER_TYPE_HARDWARE, view.getLayerType());
        listener.onAnimationEnd(animator);
        assertEquals(View.LAYER_TYPE_NONE, view.getLayerType());
        assertEquals(1f, view.getTransitionAlpha(), 0f);
    }

    @Test
    public void uriMediaSourcePreparesCreatesAndReleasesAPeriod() {
        Uri uri = Uri.parse("http://127.0.0.1:8089/files/subtitles.vtt");
        MediaItem.MediaItemSpec spec = new MediaItem.MediaItemSpec(uri, null, "en", 1, 2, "English", "s1");
        UriMediaSource source = new UriMediaSource(spec, null, null);
        assertEquals(uri.toString(), source.getMediaItem().mediaId);
        // The item takes the URI string as its id while its own uri is Uri.EMPTY, and the spec
        // becomes its first subtitle configuration.
        assertEquals(Uri.EMPTY, source.getMediaItem().uri);
        assertSame(spec, source.getMediaItem().subtitleConfigurations.get(0));

        // A listener with no overrides, used only to check that it is handed to the period.
        TransferListener transfers = new TransferListener() {
        };
        source.prepareSourceInternal(transfers);
        // Preparing publishes the source's own timeline.
        assertSame(source.timeline, source.sourceTimeline);
        MediaSource.MediaPeriodId id = new MediaSource.MediaPeriodId();
        ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) source.createPeriod(id, null, 0);
        assertSame(transfers, period.transferListener);
        assertSame(id, period.eventDispatcher.mediaPeriodId);
        // The period's format carries text/x-unknown with the spec's language, and the period
        // reads from the spec's uri.
        assertEquals("text/x-unknown", period.format.sampleMimeType);
        assertEquals("en", period.format.language);
        assertEquals(uri, period.dataSpec.uri);
        source.releasePeriod(period);
        // Releasing the period releases its loader.
        assertTrue(period.loader.released);
    }

    @Test
    public void priorityMappingBothWaysAndTheUnknownValue() {
        // The mapping works both ways; 7 matches no priority and throws with the value in the
        // message.
        assertEquals(2, PriorityMapping.toValue(EventPriority.HIGHEST));
        assertEquals(EventPriority.VERY_LOW, PriorityMapping.fromValue(1));
        assertEquals(EventPriority.DEFAULT, PriorityMapping.fromValue(0));
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(7));
        assertEquals("Unknown Priority for value 7", unknown.getMessage());
    }

    @Test
    public void platformOnAndroidCallsBackOnTheMainThread() throws InterruptedException {
        // Under Robolectric the platform is detected as Android.
        assertTrue(Platform.PLATFORM instanceof Platform.AndroidPlatform);
        Executor main = Platform.PLATFORM.defaultCallbackExecutor();
        List<Looper> ranOn = new ArrayList<>();
        // The task is posted from a background thread; join makes sure the post has happened
        // before the emptiness check.
        Thread background = new Thread(() -> main.execute(() -> ranOn.add(Looper.myLooper())));
        background.start();
        background.join();
        // Robolectric runs main-looper work only when the looper is idled, so the task is still
        // pending here.
        assertTrue(ranOn.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper(), ranOn.get(0));

        // The Android platform wraps the given executor in an ExecutorCallFactory and rejects null
        // with an AssertionError, while a plain Platform returns SyncCallFactory.INSTANCE for
        // null.
        assertSame(main, ((ExecutorCallFactory) Platform.PLATFORM.createCallAdapterFactory(main)).delegate);
        assertThrows(AssertionError.class, () -> Platform.PLATFORM.createCallAdapterFactory(null));
        assertSame(SyncCallFactory.INSTANCE, new Platform().createCallAdapterFactory(null));
    }

    @Test
    public void notificationHelperAddsThePerson() {
        Notification.Builder builder = new Notification.Builder(app, "chat");
        Person person = new Person.Builder().setName("Ann").build();
        NotificationHelper.addPerson(builder, person);
        // The person lands in the EXTRA_PEOPLE_LIST extra of the built notification.
        ArrayList<Person> people = builder.build().extras.getParcelableArrayList(Notification.EXTRA_PEOPLE_LIST);
        assertEquals("Ann", people.get(0).getName());
    }

    @Test
    public void encodingAndItsException() {
        // toString quotes the name, and equality and hash follow the name; a null name fails at
        // construction with "name is null".
        assertEquals("Encoding{name=\"proto\"}", new Encoding("proto").toString());
        assertEquals(new Encoding("proto"), new Encoding("proto"));
        assertEquals(new Encoding("proto").hashCode(), new Encoding("proto").hashCode());
        assertNotEquals(new Encoding("proto"), new Encoding("json"));
        assertEquals("name is null", assertThrows(NullPointerException.class, () -> new Encoding(null)).getMessage());
        UnsupportedEncodingException cause = new UnsupportedEncodingException("x");
        // EncodingException keeps either its cause or its message.
        assertSame(cause, new EncodingException(cause).getCause());
        assertEquals("bad", new EncodingException("bad").getMessage());
    }

    @Test
    public void visibilityAnimListenerShowsTheViewAndDropsTheFade() {
        FrameLayout parent = new FrameLayout(app);
        View mode = new View(app);
        parent.addView(mode);
        // The starting state is invisible and faded to 0.3.
        mode.setVisibility(View.INVISIBLE);
        mode.setAlpha(0.3f);
        ActionModeHost host = new ActionModeHost(mode);
        host.fadeAnimation = ViewCompat.animate(mode);
        VisibilityAnimListener listener = new VisibilityAnimListener(host);
        listener.onAnimationStart(mode);
        assertEquals(View.VISIBLE, mode.getVisibility());
        // Start makes the view visible, and its parent must have a layout pending.
        assertTrue(parent.isLayoutRequested());
        listener.onAnimationEnd(mode);
        assertEquals(1f, mode.getAlpha(), 0f);
        // End restores full alpha and clears the host's fadeAnimation.
        assertNull(host.fadeAnimation);
    }

    /** Straight sides: each curve's first control point is where it starts, its second where it ends. */
    private static ShapePath square(boolean closed, int corners) {
        ArrayList<CurvePoint> points = new ArrayList<>();
        float[][] xy = {{0, 0}, {10, 0}, {10, 10}, {0, 10}};
        for (int i = 0; i < corners; i++) {
            // The curve into corner i starts at the previous corner. For i = 0 the modulo wraps to
            // corners - 1, so with four corners the first curve runs from (0, 10) to (0, 0).
            float[] from = xy[(i + corners - 1) % corners];
            CurvePoint point = new CurvePoint();
            point.controlPoint1.set(from[0], from[1]);
            point.controlPoint2.set(xy[i][0], xy[i][1]);
            point.vertex.set(xy[i][0], xy[i][1]);
            points.add(point);
        }
        // The path starts at the last corner, where the first curve begins.
        float[] start = xy[corners - 1];
        return new ShapePath(new PointF(start[0], start[1]), closed, points);
    }

    @Test
    public void cornerRoundModifierRoundsSharpCornersOnly() {
        LottieDrawable drawable = new LottieDrawable();
        int[] invalidated = {0};
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) {
                invalidated[0]++;
            }

            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        BaseLayer layer = new BaseLayer();
        CornerRoundModifier modifier = new CornerRoundModifier(drawable, layer, new ShapeData(new AnimatableFloatValue(2f)));
        // The roundness value, 2, is registered as the layer's first animation.
        assertSame(modifier.roundness, layer.animations.get(0));

        ShapePath rounded = modifier.modifyPath(square(true, 4));
        // Each of the four sharp corners is cut back by 2 along both sides and becomes two
        // vertices. Corner (0, 0) gives (0, 2) and (2, 0). The start corner (0, 10) moves the
        // start to (2, 10), gives (0, 8) as vertex 0, and closes the path at (2, 10) as vertex 7.
        assertEquals(8, rounded.vertices.size());
        assertTrue(rounded.closed);
        assertEquals(new PointF(2, 10), rounded.start);
        assertEquals(new PointF(0, 8), rounded.vertices.get(0).vertex);
        assertEquals(new PointF(2, 10), rounded.vertices.get(7).vertex);
        assertEquals(0.8962f, rounded.vertices.get(0).controlPoint1.x, 1e-4f);
        assertEquals(new PointF(0, 2), rounded.vertices.get(1).vertex);
        assertEquals(new PointF(2, 0), rounded.vertices.get(2).vertex);

        ShapePath shortPath = square(false, 2);
        // An open path of two corners comes back as the same instance, unrounded.
        assertSame(shortPath, modifier.modifyPath(shortPath));
        modifier.roundness.setValue(0f);
        // Setting the roundness invalidates the drawable once, through its callback.
        assertEquals(1, invalidated[0]);
        ShapePath plain = square(true, 4);
        // With roundness 0, even the closed square is returned unchanged.
        assertSame(plain, modifier.modifyPath(plain));
    }

    private static SampleBuffer seekTable(long secondSample) {
        // 43 bytes in all. A four-byte header's last three bytes give the length 36 in big-endian
        // order, ByteBuffer's default. Two 18-byte points follow, each a sample number, an offset
        // and a short, and 3 bytes are left over.
        ByteBuffer bytes = ByteBuffer.allocate(4 + 36 + 3);
        bytes.put((byte) 3).put((byte) 0).putShort((short) 36);
        bytes.putLong(0).putLong(100).putShort((short) 4096);
        bytes.putLong(secondSample).putLong(2000).putShort((short) 4096);
        return new SampleBuffer(bytes.array());
    }

    @Test
    public void seekTableReaderStopsAtTheEndMark() {
        SampleBuffer full = seekTable(4096);
        StreamMetadata.SeekTable table = SeekTableReader.parseSeekTable(full);
        // Both points are read. Position 40 is the header plus the 36-byte block, with the 3
        // trailing bytes untouched.
        assertArrayEquals(new long[]{0, 4096}, table.pointSampleNumbers);
        assertArrayEquals(new long[]{100, 2000}, table.pointOffsets);
        assertEquals(40, full.position);

        SampleBuffer marked = seekTable(-1);
        StreamMetadata.SeekTable shortTable = SeekTableReader.parseSeekTable(marked);
        // A sample number of -1 ends the list after one point, yet the reader still moves to 40,
        // past the whole block.
        assertArrayEquals(new long[]{0}, shortTable.pointSampleNumbers);
        assertArrayEquals(new long[]{100}, shortTable.pointOffsets);
        assertEquals(40, marked.position);
    }

    @Test
    public void dialogCancelListenerCancelsTheDialog() {
        int[] cancelled = {0};
        // The dialog argument goes unused, so null is accepted, and the action runs once.
        new DialogCancelListener(() -> cancelled[0]++).onCancel(null);
        assertEquals(1, cancelled[0]);
    }

    /**
     * Public, with a public no-argument constructor, so LazyProvider's class mode can make an
     * instance; the interface itself cannot be instantiated and gives IllegalStateException.
     */
    public static final class InputFactory implements MediaInput.Factory {
        public InputFactory() {
        }
    }

    @Test
    public void lazyProviderGivesItsThreeKinds() {
        ComponentLoader loader = new ComponentLoader() {
        };
        // Mode 0 returns the given object. Mode 1 builds a new MediaDownloader holding the context
        // on each get. Mode 2 makes an instance of the given class.
        assertSame(loader, new LazyProvider(loader, 0).get());
        LazyProvider downloads = new LazyProvider(app, 1);
        MediaDownloader first = (MediaDownloader) downloads.get();
        assertSame(app, first.context);
        assertNotSame(first, downloads.get());
        assertTrue(new LazyProvider(InputFactory.class, 2).get() instanceof InputFactory);
        assertThrows(IllegalStateException.class, () -> new LazyProvider(MediaInput.Factory.class, 2).get());
    }

    @Test
    public void resourceCachePutsReplacesAndCleansUp() {
        ResourceCache cache = new ResourceCache();
        cache.listener = new ResourceEngine();
        Key key = new Key() {
        };
        WrappedResource<String> first = new WrappedResource<>(() -> "a", true, false);
        cache.put(key, first);
        // put wraps the resource in a reference, keeps it in activeResources and flags it
        // cacheable.
        ResourceCache.ResourceReference firstReference = cache.activeResources.get(key);
        assertSame(first, firstReference.get());
        assertTrue(firstReference.isCacheable);

        WrappedResource<String> second = new WrappedResource<>(() -> "b", true, false);
        cache.put(key, second);
        // Replacing a key clears the old reference: both its referent and its resource field
        // become null.
        assertNull(firstReference.get());
        assertNull(firstReference.resource);
        assertSame(second, cache.activeResources.get(key).get());

        cache.cleanupReference(cache.activeResources.get(key));
        assertFalse(cache.activeResources.containsKey(key));
        // Cleaning up the current reference removes the key, and the engine gets no release.
        assertTrue(((ResourceEngine) cache.listener).released.isEmpty());
    }

    @Test
    public void cacheEntryEqualityThroughAutoValue() {
        EntryValue value = new EntryValue(new byte[]{1});
        CacheEntry entry = new AutoValue_CacheEntry(EntrySource.DISK, 5L, value);
        // Equality and hash cover all three values, so a different number breaks equality; the
        // getters return the same value instance.
        assertEquals(entry, new AutoValue_CacheEntry(EntrySource.DISK, 5L, value));
        assertEquals(entry.hashCode(), new AutoValue_CacheEntry(EntrySource.DISK, 5L, value).hashCode());
        assertNotEquals(entry, new AutoValue_CacheEntry(EntrySource.DISK, 6L, value));
        assertEquals(EntrySource.DISK, entry.getSource());
        assertSame(value, entry.getValue());
    }

    @Test
    public void mediaSampleWriterSendsTimedSamplesOnceTheClockIsSet() {
        List<String> events = new ArrayList<>();
        SampleOutput output = new SampleOutput() {
            public void format(TrackFormat format) {
                events.add("format " + format.language + " " + format.subsampleOffsetUs);
            }

            public void sampleData(int length, SampleBuffer data) {
                events.add("data " + length);
            }

            public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
                events.add("sample " + timeUs + " " + size);
            }
        };
        MediaSampleWriter writer = new MediaSampleWriter("en");
        // Writing before init fails with NullPointerException.
        assertThrows(NullPointerException.class, () -> writer.write(new SampleBuffer(new byte[4])));
        TimestampClock clock = new TimestampClock(1000);
        PayloadReader.TrackIdGenerator ids = new PayloadReader.TrackIdGenerator(3, 2);
        // By the end of the first write, the events hold the request for track id 3 and a format
        // whose subsample offset is Long.MAX_VALUE, but no sample yet.
        writer.init(clock, (id, type) -> {
            events.add("track " + id + " " + type);
            return output;
        }, ids);
        writer.write(new SampleBuffer(new byte[4]));

        // Once the offset is 500, the next write sends the format again with offset 500, then its
        // 4 bytes as a sample at 1000.
        clock.offsetUs = 500;
        writer.write(new SampleBuffer(new byte[4]));
        clock.lastUnadjustedUs = 2000;
        SampleBuffer part = new SampleBuffer(new byte[10]);
        part.position = 4;
        // The buffer's position is 4 of 10, so only the 6 remaining bytes go out, timed at the new
        // unadjusted 2000 plus the 500 offset, which gives 2500.
        writer.write(part);
        assertEquals(Arrays.asList("track 3 5", "format en " + Long.MAX_VALUE, "format en 500", "data 4", "sample 1000 4",
                "data 6", "sample 2500 6"), events);
    }

    @Test
    public void motionPhotoMetadataSurvivesAParcel() {
        MotionPhotoMetadata metadata = new MotionPhotoMetadata(1, 2, 3, 4, 5);
        Parcel parcel = Parcel.obtain();
        metadata.writeToParcel(parcel, 0);
        // Rewind before reading back.
        parcel.setDataPosition(0);
        MotionPhotoMetadata read = MotionPhotoMetadata.CREATOR.createFromParcel(parcel);
        // The copy read back equals the original; changing the fifth value from 5 to 6 breaks
        // equality.
        assertEquals(metadata, read);
        assertEquals(metadata.hashCode(), read.hashCode());
        assertNotEquals(metadata, new MotionPhotoMetadata(1, 2, 3, 4, 6));
        assertTrue(read.toString().endsWith("videoStartPosition=4, videoSize=5"));
    }

    @Test
    public void clientInfoEqualsAnyIdentityWithTheSameValues() {
        AndroidClientInfo android = new AndroidClientInfo();
        ClientInfo info = new ClientInfo(ClientIdentity.ClientType.ANDROID, android);
        assertEquals(info, new ClientInfo(ClientIdentity.ClientType.ANDROID, android));
        assertEquals(info.hashCode(), new ClientInfo(ClientIdentity.ClientType.ANDROID, android).hashCode());
        // Two nulls compare equal, so equals must handle null fields.
        assertEquals(new ClientInfo(null, null), new ClientInfo(null, null));
        assertNotEquals(info, new ClientInfo(ClientIdentity.ClientType.UNKNOWN, android));
        assertNotEquals(info, new ClientInfo(ClientIdentity.ClientType.ANDROID, null));
        ClientIdentity other = new ClientIdentity() {
            public AndroidClientInfo getAndroidClientInfo() {
                return android;
            }

            public ClientType getClientType() {
                return ClientType.ANDROID;
            }
        };
        // Equality goes through the ClientIdentity getters, so an anonymous identity with the same
        // type and info equals a ClientInfo.
        assertEquals(info, other);
    }

    @Test
    public void trackSelectorHolderNeedsItsSelection() {
        TrackSelectorHolder holder = new TrackSelectorHolder(new TrackSelectorDataSource());
        // Without a current selection, requireSelection throws IllegalArgumentException; once a
        // selection is set, it returns that same object.
        assertThrows(IllegalArgumentException.class, holder::requireSelection);
        DefaultSelector selector = new DefaultSelector(new android.widget.VideoView(app));
        holder.currentSelection = selector;
        assertSame(selector, holder.requireSelection());
    }

    @Test
    public void timeoutSinkWritesIn64KiBStepsAndTimesOut() throws Exception {
        // The backlog is 1 and accept is never called, so the connection completes but nobody
        // reads from it, and large writes stall once the socket buffers fill.
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
             Socket socket = new Socket(server.getInetAddress(), server.getLocalPort())) {
            SocketAsyncTimeout timeout = new SocketAsyncTimeout(socket);
            timeout.timeout(10, TimeUnit.SECONDS);
            List<Integer> steps = new ArrayList<>();
            List<Object> stepOf = new ArrayList<>();
            OutputStream recording = new ByteArrayOutputStream() {
                @Override
                public void write(byte[] bytes, int offset, int length) {
                    // A new step starts whenever timeout.pending is a different object, compared
                    // by identity, so each step is what was written under one pending timeout.
                    if (stepOf.isEmpty() || stepOf.get(stepOf.size() - 1) != timeout.pending) {
                        stepOf.add(timeout.pending);
                        steps.add(0);
                    }
                    steps.set(steps.size() - 1, steps.get(steps.size() - 1) + length);
                }
            };
            new TimeoutSink(timeout, new OutputStreamSink(recording, timeout)).write(new Buffer().write(new byte[100_000]), 100_000);
            // 100_000 bytes go out as 65_536, then 100_000 - 65_536 = 34_464.
            assertEquals(Arrays.asList(65_536, 34_464), steps);

            timeout.timeout(200, TimeUnit.MILLISECONDS);
            TimeoutSink stalled = new TimeoutSink(timeout, new OutputStreamSink(socket.getOutputStream(), timeout));
            // 32 << 20 is 32 MiB, far more than the unread socket buffers take.
            byte[] lots = new byte[32 << 20];
            InterruptedIOException timedOut = assertThrows(InterruptedIOException.class, () -> stalled.write(new Buffer().write(lots), lots.length));
            assertEquals("timeout", timedOut.getMessage());
            // After 200 ms the write gives up with an InterruptedIOException whose message is
            // "timeout", and the socket is closed.
            assertTrue(socket.isClosed());
        }
    }

    @Test
    public void deferredCallRunsTheHandlerOfItsMode() {
        List<String> handled = new ArrayList<>();
        DownloadService service = new DownloadService() {
            public void handleOnMainLooper(Object first, Object second) {
                handled.add("main " + first + " " + second);
            }

            public void handleOnRun(Object first, Object second) {
                handled.add("run " + first + " " + second);
            }
        };
        DownloadService.DownloadArgs args = new DownloadService.DownloadArgs("a", 1);
        // Mode 0 calls handleOnMainLooper and mode 1 calls handleOnRun, each with the args' two
        // values.
        new DeferredCall(args, service, 0).run();
        new DeferredCall(args, service, 1).run();
        assertEquals(Arrays.asList("main a 1", "run a 1"), handled);
    }

    @Test
    public void multiClassKeyComparesAllThreeClasses() {
        // A null third class is allowed; all three slots count, and their order matters.
        assertEquals(new MultiClassKey(String.class, Integer.class, null), new MultiClassKey(String.class, Integer.class, null));
        assertEquals(new MultiClassKey(String.class, Integer.class, Long.class).hashCode(),
                new MultiClassKey(String.class, Integer.class, Long.class).hashCode());
        assertNotEquals(new MultiClassKey(String.class, Integer.class, Long.class), new MultiClassKey(String.class, Integer.class, null));
        assertNotEquals(new MultiClassKey(String.class, Integer.class, null), new MultiClassKey(Integer.class, String.class, null));
    }

    @Test
    public void editorInfoUtilStoresTheSurroundingText() {
        // A new EditorInfo has no extras bundle, so setting the text must create one before it can
        // be read here.
        EditorInfo info = new EditorInfo();
        EditorInfoUtil.setSurroundingText(info, "hello", 2, 4);
        assertEquals("hello", info.extras.getCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT").toString());
        assertEquals(2, info.extras.getInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD"));
        assertEquals(4, info.extras.getInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END"));
        // With null text, no text is read back.
        EditorInfoUtil.setSurroundingText(info, null, 0, 0);
        assertNull(info.extras.getCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT"));
    }

    @Test
    public void drmResetCheckKnowsOnlyTheResetException() {
        // Only MediaDrmResetException counts; any other exception, or null, gives false.
        assertTrue(DrmResetCheck.isDrmResetException(new MediaDrmResetException("reset")));
        assertFalse(DrmResetCheck.isDrmResetException(new IllegalStateException()));
        assertFalse(DrmResetCheck.isDrmResetException(null));
    }

    @Test
    public void optionsStoredNullDefaultAndDigest() throws Exception {
        CacheOption<String> option = new CacheOption<>("quality", "high", (keyBytes, value, digest) -> {
            digest.update(keyBytes);
            digest.update(value.getBytes());
        });
        Options options = new Options();
        // An absent option falls back to its default "high"; a stored null comes back as null, not
        // as the default.
        assertEquals("high", options.get(option));
        options.values.put(option, null);
        assertNull(options.get(option));
        options.values.put(option, "low");
        assertEquals("low", options.get(option));

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // Each stored option feeds its key bytes and then its value to the digest through its
        // updater, so the result equals a digest of "quality" followed by "low".
        options.update(digest);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("quality".getBytes());
        expected.update("low".getBytes());
        assertArrayEquals(expected.digest(), digest.digest());

        Options same = new Options();
        same.values.put(option, "low");
        // Equality and hash follow the stored values.
        assertEquals(options, same);
        assertEquals(options.hashCode(), same.hashCode());
    }
}
