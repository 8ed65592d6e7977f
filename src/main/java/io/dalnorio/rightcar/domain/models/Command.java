/*
 * Models a command the server offers for an object, read by Gson from the command, title, icon and
 * primary keys, and passed between Android components as a Parcelable. The four constants are the
 * command strings that the predicate methods test against. The parcel constructor and
 * writeToParcel handle the same five fields, including the lock text set on the device.
 */
package io.dalnorio.rightcar.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A command the server offers for an object (open, park, light...). Written in Java so callers
 * may use both the getter and the property form.
 */
public class Command implements Parcelable {

    public static final String COMMAND_OPEN = "open";
    public static final String COMMAND_PARKING = "parking";
    public static final String COMMAND_RESERVED_LIGHT = "light";
    public static final String COMMAND_SCOOTER_ACTIVATE = "activate";

    @Expose
    @SerializedName("command")
    private String command;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("icon")
    private String iconUrl;

    @Expose
    @SerializedName("primary")
    private boolean primary;

    /**
     * Set by the rental card (not sent by the server): the text pattern that shows the lock code
     * in the command dialog.
     */
    @Nullable
    private String dialogTextDescriptionForLock;

    /**
     * Reads in exactly the order writeToParcel writes. If one of the two changes without the
     * other, every later field shifts; for example, title would receive the icon URL.
     */
    protected Command(Parcel in) {
        command = in.readString();
        title = in.readString();
        iconUrl = in.readString();
        // primary travels as an int, 1 for true, and any nonzero value reads back as true.
        primary = in.readInt() != 0;
        // The lock text is not sent by the server, but it is still parcelled, so a command passed
        // to another component keeps the text that the rental card set.
        dialogTextDescriptionForLock = in.readString();
    }

    public String getCommand() {
        return command;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getDialogTextDescriptionForLock() {
        return dialogTextDescriptionForLock;
    }

    public void setDialogTextDescriptionForLock(@Nullable String dialogTextDescriptionForLock) {
        this.dialogTextDescriptionForLock = dialogTextDescriptionForLock;
    }

    public boolean isCommandPrimary() {
        return primary;
    }

    /**
     * Calling equals on the constant returns false instead of throwing when command is null, as it
     * is when the JSON lacked that key. The other three predicates rely on the same order.
     */
    public boolean isCommandOpen() {
        return COMMAND_OPEN.equals(command);
    }

    public boolean isCommandParking() {
        return COMMAND_PARKING.equals(command);
    }

    public boolean isCommandReservedLight() {
        return COMMAND_RESERVED_LIGHT.equals(command);
    }

    public boolean isCommandScooterActivate() {
        return COMMAND_SCOOTER_ACTIVATE.equals(command);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(command);
        dest.writeString(title);
        dest.writeString(iconUrl);
        dest.writeInt(primary ? 1 : 0);
        dest.writeString(dialogTextDescriptionForLock);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * dialogTextDescriptionForLock is left out, so two commands that differ only in their lock
     * text compare equal. hashCode uses the same four fields, which keeps the two methods
     * consistent for hashed collections.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Command)) return false;
        Command other = (Command) o;
        return primary == other.primary && Objects.equals(command, other.command)
                && Objects.equals(title, other.title) && Objects.equals(iconUrl, other.iconUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(command, title, iconUrl, primary);
    }

    /**
     * Parcelable requires this public static CREATOR. newArray only allocates an array, and every
     * slot starts as null.
     */
    public static final Creator<Command> CREATOR = new Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel in) {
            return new Command(in);
        }

        @Override
        public Command[] newArray(int size) {
            return new Command[size];
        }
    };
}
