/*
 * Immutable value holder for an alert: an int code, title, description and occurrence Instant,
 * plus a logging level and source category that may be null. Only title, description and
 * occurredAt are null-checked at construction. equals, hashCode and toString walk the fields in
 * declaration order.
 */
package app.ztc.model;

import helpers.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class Alert {
    public final int code;
    public final String title;
    public final String description;
    public final kotlinx.datetime.Instant occurredAt;
    public final LoggingLevel loggingLevel;
    public final T2.LogCategory sourceType;

    public Alert(int code, String title, String description, kotlinx.datetime.Instant occurredAt, LoggingLevel loggingLevel, T2.LogCategory sourceType) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(occurredAt, "occurredAt");
        this.code = code;
        this.title = title;
        this.description = description;
        this.occurredAt = occurredAt;
        this.loggingLevel = loggingLevel;
        this.sourceType = sourceType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Alert)) {
            return false;
        }
        Alert alert = (Alert) other;
        if (this.code != alert.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, alert.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, alert.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.occurredAt, alert.occurredAt)) {
            return false;
        }
        if (this.loggingLevel != alert.loggingLevel) {
            return false;
        }
        return this.sourceType == alert.sourceType;
    }

    /**
     * Starts from Integer.hashCode(code) times 31, then folds in title, description, the Instant,
     * loggingLevel and sourceType, with a null loggingLevel or sourceType adding 0. Keep this
     * order aligned with equals so that equal alerts hash alike.
     */
    public int hashCode() {
        int result = Strings.mixString(Strings.mixString(Integer.hashCode(this.code) * 31, 31, this.title), 31, this.description);
        result = (this.occurredAt.hashCode() + result) * 31;
        result = ((this.loggingLevel == null ? 0 : this.loggingLevel.hashCode()) + result) * 31;
        return (this.sourceType == null ? 0 : this.sourceType.hashCode()) + result;
    }

    /**
     * The code field is printed under the label key=, so log lines show this value as key rather
     * than code.
     */
    public String toString() {
        return "Alert(key=" + this.code + ", title=" + this.title + ", description=" + this.description + ", occurredAt=" + this.occurredAt + ", loggingLevel=" + this.loggingLevel + ", sourceType=" + this.sourceType + ")";
    }
}
