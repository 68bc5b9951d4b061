/*
 * Looks up a DataSource for the string key given to findResource.
 */
package com.p7700g.video;

public interface ResourceFinder {
    DataSource findResource(String str);
}
