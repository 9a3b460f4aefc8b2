/*
 * Converts between CrashReportModel and JSON: encoding is the object's toString, decoding walks an
 * android JsonReader recursively into org.json objects and arrays.
 */
package app.interop

import android.util.JsonReader
import android.util.JsonToken
import app.crash.CrashReportModel
import org.json.JSONArray
import org.json.JSONObject

// Crash reports to and from JSON.
object ReportJsonCodec {
    @JvmField
    val jsonEncoder = Encoder()

    class Encoder {
        fun encode(report: CrashReportModel): String = report.json.toString()
    }

    /** Reads one JSON object from the reader into a report. */
    @JvmStatic
    fun parseObject(reader: JsonReader): CrashReportModel = CrashReportModel(readValue(reader) as JSONObject)

    /**
     * Each branch consumes its whole value, brackets included, so the reader ends just past it and
     * the enclosing loop can go on.
     */
    private fun readValue(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_OBJECT -> JSONObject().also { obj ->
            reader.beginObject()
            while (reader.hasNext()) obj.put(reader.nextName(), readValue(reader))
            reader.endObject()
        }
        JsonToken.BEGIN_ARRAY -> JSONArray().also { array ->
            reader.beginArray()
            while (reader.hasNext()) array.put(readValue(reader))
            reader.endArray()
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        // Numbers are read as text so integers keep full long precision: "12" gives 12L and "1.5"
        // gives 1.5.
        JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
        // JSONObject.NULL is used because putting a plain null into a JSONObject removes the key.
        JsonToken.NULL -> { reader.nextNull(); JSONObject.NULL }
        else -> reader.nextString()
    }
}
