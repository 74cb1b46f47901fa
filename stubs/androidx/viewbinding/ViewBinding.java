// Stand-in for androidx.viewbinding:viewbinding (the Android build tools' view-binding runtime),
// which no reached registry serves: the one interface that the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
