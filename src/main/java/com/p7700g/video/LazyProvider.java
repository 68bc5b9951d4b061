/*
 * Builds a value on demand according to kind. Kind 0 hands back the stored argument, kind 1 builds
 * a MediaDownloader with the argument as its Context, and any other kind creates an instance of
 * the stored Class through its public no-argument constructor.
 */
package com.p7700g.video;

import android.content.Context;

public final class LazyProvider implements Provider {
    public final int kind;
    public final Object argument;

    public LazyProvider(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (ComponentLoader) this.argument;
            case 1:
                return new MediaDownloader((Context) this.argument, new Parser());
            default:
                Class cls = (Class) this.argument;
                try {
                    return (MediaInput.Factory) cls.getConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Exception e) {
                    // Any reflection failure, such as a missing public no-argument constructor,
                    // reaches the caller as an unchecked IllegalStateException.
                    throw new IllegalStateException(e);
                }
        }
    }
}
