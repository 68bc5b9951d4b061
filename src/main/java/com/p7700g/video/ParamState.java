/*
 * Mutable holder of index, layout and text settings, most indexes starting at -1, plus a static
 * helper for matching a value to a selection.
 */
package com.p7700g.video;

import java.util.Collections;
import java.util.Set;

public final class ParamState {
    public final int baseValue=-1;
    public int selectedIndex=-1;
    public int rowIndex=-1;
    public int columnIndex=-1;
    public int groupIndex=-1;
    public int pageIndex=-1;
    public float lineSpacing;
    public int lineCount;
    public int maxLines;
    public boolean dirty=false;
    public String name="";
    public String label="";
    public Set<String> tags= Collections.emptySet();
    public String hint="";
    public String defaultValue=null;
    public boolean enabled=false;
    public boolean visible=false;

    /**
     * Example: matchIndex(2, 10, "a", "a") gives 12, matchIndex(2, 10, "a", "b") gives -1; index
     * -1 or an empty value returns index unchanged; value must be non-null.
     */
    public static int matchIndex(int index, int base, String value, String selected){
        if(index!=-1 && !value.isEmpty())
            return (value.equals(selected)? base + index : -1);
        return index;
    }
}
