package com.p7700g.video;

import java.util.List;

/**
 * A part of a drawn shape, told of the parts before and after it.
 */
public interface Content {
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
