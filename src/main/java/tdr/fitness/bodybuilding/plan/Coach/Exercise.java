/*
 * Carries one exercise between screens as a Parcelable. writeToParcel writes the id, then the
 * name, description and code strings. CREATOR reads them back in that same order through the
 * constructor, so a bundle can hold the whole object.
 */
package tdr.fitness.bodybuilding.plan.Coach;

import android.os.Parcel;
import android.os.Parcelable;

public class Exercise implements Parcelable {
    private int idExercise;
    private String name;
    private String des;
    private String code;

    public Exercise(int idExercise, String name, String des, String code) {
        this.idExercise = idExercise;
        this.name = name;
        this.des = des;
        this.code = code;
    }

    public int getIdExercise() {
        return idExercise;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idExercise);
        dest.writeString(name);
        dest.writeString(des);
        dest.writeString(code);
    }

    /**
     * Reads must follow the write order: the int first, then name, des and code. Swapping two
     * string reads would silently exchange those fields.
     */
    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel in) {
            return new Exercise(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };
}
