package app.fragment.container

import android.view.ViewGroup
import androidx.fragment.app.Fragment

// kind 1: the container is not a FragmentContainerView; any other kind: a <fragment> tag was used.
public class FragmentContainerException(
    fragment: Fragment,
    public val container: ViewGroup,
    kind: Int,
) : FragmentException(
    fragment,
    when (kind) {
        /**
         * Only exactly 1 selects this message; 0 and every other value fall to the tag message.
         */
        1 ->
            "Attempting to add fragment $fragment to container $container " +
                "which is not a FragmentContainerView"
        else -> "Attempting to use <fragment> tag to add fragment $fragment to " + "container $container"
    },
)
