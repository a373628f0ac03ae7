package com.solvavia.wheel.luck

import com.badlogic.gdx.backends.android.AndroidGraphics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Device stand-in: Robolectric has no EGL, so this answers libGDX's OpenGL ES 2.0 check with yes.
 * Nothing renders under Robolectric; the game itself runs on the desktop backend.
 */
@Implements(AndroidGraphics::class)
open class ShadowAndroidGraphics {
    @Implementation
    protected fun checkGL20(): Boolean = true
}
