package app.language

import android.content.Intent
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioEffectTest {
    private val effect = AudioEffect(2, "ic_robot", isLocked = true, speed = 1.5f, title = mapOf("en" to "Robot"))

    @Test
    fun effectTravelsInAnIntentAndDecodesFromJson() {
        val intent = Intent().putExtra("effect", effect)
        val parcel = android.os.Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = Intent.CREATOR.createFromParcel(parcel)
        back.setExtrasClassLoader(AudioEffect::class.java.classLoader)
        assertEquals(effect, back.getParcelableExtra<AudioEffect>("effect"))

        val json = """[{"id":2,"icon":"ic_robot","isLocked":true,"speed":1.5,"title":{"en":"Robot"}}]"""
        assertEquals(listOf(effect), Json.decodeFromString<List<AudioEffect>>(json))
    }
}
