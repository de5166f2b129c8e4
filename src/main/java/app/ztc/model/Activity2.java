/*
 * Immutable value holder for one activity record: a key, title, description, occurrence Instant,
 * an optional category and an optional logging level. The constructor rejects null for the first
 * four fields, while type and loggingLevel may be null. equals, hashCode and toString all cover
 * the same six fields in the same order.
 */
package app.ztc.model;

import helpers.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class Activity2 {
    public final String key;
    public final String title;
    public final String description;
    public final kotlinx.datetime.Instant occurredAt;
    public final T2.LogCategory type;
    public final LoggingLevel loggingLevel;

    public Activity2(String key, String title, String description, kotlinx.datetime.Instant occurredAt, T2.LogCategory type, LoggingLevel loggingLevel) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(occurredAt, "occurredAt");
        this.key = key;
        this.title = title;
        this.description = description;
        this.occurredAt = occurredAt;
        this.type = type;
        this.loggingLevel = loggingLevel;
    }

    /**
     * Strings and the Instant go through Intrinsics.areEqual, a null-tolerant equals. type and
     * loggingLevel are compared with ==, which handles their possibly null values without calling
     * a method on them.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Activity2)) {
            return false;
        }
        Activity2 activity = (Activity2) other;
        if (!Intrinsics.areEqual(this.key, activity.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, activity.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, activity.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.occurredAt, activity.occurredAt)) {
            return false;
        }
        if (this.type != activity.type) {
            return false;
        }
        return this.loggingLevel == activity.loggingLevel;
    }

    /**
     * Folds the fields in the same order as equals, passing 31 at each step. key is hashed
     * directly because the constructor guarantees it is non-null, while a null type or
     * loggingLevel adds 0. Any field added to equals needs a matching step here.
     */
    public int hashCode() {
        int result = Strings.mixString(Strings.mixString(this.key.hashCode() * 31, 31, this.title), 31, this.description);
        result = (this.occurredAt.hashCode() + result) * 31;
        result = ((this.type == null ? 0 : this.type.hashCode()) + result) * 31;
        return (this.loggingLevel == null ? 0 : this.loggingLevel.hashCode()) + result;
    }

    public String toString() {
        return "Activity(key=" + this.key + ", title=" + this.title + ", description=" + this.description + ", occurredAt=" + this.occurredAt + ", type=" + this.type + ", loggingLevel=" + this.loggingLevel + ")";
    }
}
