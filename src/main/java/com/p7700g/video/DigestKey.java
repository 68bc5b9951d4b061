package com.p7700g.video;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Something that adds itself to a cache key's digest.
 */
public interface DigestKey {
    Charset CHARSET = StandardCharsets.UTF_8;

    void update(MessageDigest messageDigest);
}
