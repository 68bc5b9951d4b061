/*
 * Adds a person to a notification through the builder's own addPerson call.
 */
package com.p7700g.video;

import android.app.Notification;
import android.app.Person;

public final class NotificationHelper {

    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
