/*
 * Base for fragment errors, keeping the fragment alongside the message.
 */
package app.fragment.container

import androidx.fragment.app.Fragment

public abstract class FragmentException public constructor(
    public val fragment: Fragment,
    message: String,
) : RuntimeException(message)
