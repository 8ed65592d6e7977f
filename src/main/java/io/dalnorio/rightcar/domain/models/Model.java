/*
 * Holds a vehicle model parsed from JSON by Gson and moves it between Android components as a
 * Parcelable. The only constructor reads from a Parcel, so writeToParcel and Model(Parcel) must
 * keep one field order. Nullable object and list fields are parcelled behind an int flag, 0 for
 * null and 1 for present. The list getters never return null, while equals and hashCode still
 * compare the stored fields as they are.
 */
package io.dalnorio.rightcar.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData;

/**
 * Model of a vehicle as the server sends it inside an object or a booking. Written in Java so
 * callers may use both the getter and the property form.
 */
public class Model implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("name_full")
    private String nameFull;

    @Expose
    @SerializedName("img")
    private String img;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("sub_type")
    private String subType;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("rental_type")
    private String rentalType;

    @Expose
    @SerializedName("registration_level")
    private String registrationLevel;

    @Expose
    @SerializedName("capacity")
    private ObjectCardParameterData capacityParam;

    @Expose
    @SerializedName("parameters")
    private List<ObjectCardParameterData> parameters;

    @Expose
    @SerializedName("images")
    private List<ServerImageInfo> images;

    /**
     * Reads the nine strings, then the capacity and the two lists, in exactly the order
     * writeToParcel writes them; adding or reordering a field on one side only shifts every later
     * read.
     */
    protected Model(Parcel in) {
        id = in.readString();
        name = in.readString();
        nameFull = in.readString();
        img = in.readString();
        type = in.readString();
        subType = in.readString();
        description = in.readString();
        rentalType = in.readString();
        registrationLevel = in.readString();
        // A flag of 0 means the capacity was null; otherwise the parameter's own creator reads its
        // fields right after the flag.
        capacityParam = in.readInt() == 0 ? null : ObjectCardParameterData.CREATOR.createFromParcel(in);
        // The flag keeps null apart from an empty list, so a null list comes back as null and not
        // as an empty one.
        if (in.readInt() == 0) {
            parameters = null;
        } else {
            parameters = new ArrayList<>();
            in.readTypedList(parameters, ObjectCardParameterData.CREATOR);
        }
        if (in.readInt() == 0) {
            images = null;
        } else {
            images = new ArrayList<>();
            in.readTypedList(images, ServerImageInfo.CREATOR);
        }
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getNameFull() {
        return nameFull;
    }

    @Nullable
    public String getImg() {
        return img;
    }

    /**
     * Returns the same img value as getImg.
     */
    @Nullable
    public String getImageLink() {
        return img;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getSubType() {
        return subType;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getRentalType() {
        return rentalType;
    }

    @Nullable
    public String getRegistrationLevel() {
        return registrationLevel;
    }

    @Nullable
    public ObjectCardParameterData getCapacityParam() {
        return capacityParam;
    }

    /**
     * A null list gives a new empty list on each call, so items added to that result are not kept
     * in the model.
     */
    @NonNull
    public List<ObjectCardParameterData> getParameters() {
        return parameters == null ? new ArrayList<>() : parameters;
    }

    @NonNull
    public List<ServerImageInfo> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nameFull);
        dest.writeString(img);
        dest.writeString(type);
        dest.writeString(subType);
        dest.writeString(description);
        dest.writeString(rentalType);
        dest.writeString(registrationLevel);
        // Each nullable field gets its flag first, since the constructor checks the flag before
        // reading any content.
        if (capacityParam == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            capacityParam.writeToParcel(dest, flags);
        }
        if (parameters == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeTypedList(parameters);
        }
        if (images == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeTypedList(images);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all twelve fields; a null list and an empty list are not equal here, even though
     * both getters return an empty list for them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Model)) return false;
        Model model = (Model) o;
        return Objects.equals(id, model.id) && Objects.equals(name, model.name)
                && Objects.equals(nameFull, model.nameFull) && Objects.equals(img, model.img)
                && Objects.equals(type, model.type) && Objects.equals(subType, model.subType)
                && Objects.equals(description, model.description)
                && Objects.equals(rentalType, model.rentalType)
                && Objects.equals(registrationLevel, model.registrationLevel)
                && Objects.equals(capacityParam, model.capacityParam)
                && Objects.equals(parameters, model.parameters)
                && Objects.equals(images, model.images);
    }

    /**
     * Hashes the same twelve fields that equals compares, so equal models give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, nameFull, img, type, subType, description, rentalType,
                registrationLevel, capacityParam, parameters, images);
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild a Model from a Parcel.
     */
    public static final Creator<Model> CREATOR = new Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel in) {
            return new Model(in);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
