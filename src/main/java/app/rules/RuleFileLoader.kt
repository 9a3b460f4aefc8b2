/*
 * Loads a binary file of named float tables, renames their keys through RuleSet's mapping and
 * builds a master RuleSet from them. Then, for each slave spec, it hands that slave's cached rule
 * file to a SlaveRuleFileListener tied to the master, downloading the file first when needed.
 * loadFile chains readTables and remapKeys, stopping silently when either returns null or when
 * RuleSet construction throws. CrashGuard gates each step by class: reading is skipped while
 * FileCache is marked as crashing, and key mapping is skipped while RuleSet is.
 */
package app.rules

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import org.json.JSONObject
import media.CueListener
import mediautil.Listener
import download.FileListener
import download.DownloadTask
import analytics.RuleSet
import analytics.FloatTable
import analytics.SlaveSpec
import analytics.FileCache
import strings.StringUtil
import guard.CrashGuard

class RuleFileLoader(
    val slaves: List<SlaveSpec>,
    val mode: Int,
) : Listener, FileListener {

    /**
     * Drops the marker and uses mode 0, in which invoke does nothing beyond a cast.
     */
    constructor(marker: EventInfo, slaves: List<SlaveSpec>) : this(slaves, 0)

    // Reads the tables from the file, builds the master rule set, then loads every
    // slave's rule file, downloading it first when it is not cached yet.
    override fun loadFile(file: File) {
        val tables = readTables(file)

        val remapped = tables?.let {
            remapKeys(it)
        }

        var master: RuleSet? = null
        if (remapped != null) {
            try {
                master = RuleSet(remapped)
            } catch (ignored: Exception) {
            }
        }
        if (master == null) {
            return
        }

        val iterator = slaves.listIterator()
        while (iterator.hasNext()) {
            val slave = iterator.next()

            // The cache file name is derived from the slave's name, an underscore, its version and
            // "_rule".
            val cacheFileName = StringUtil.concat(StringBuilder().append(slave.name).append('_'), slave.version, "_rule")

            val listener = SlaveRuleFileListener(20, slave, master)

            val target = File(FileCache.directory(), cacheFileName)
            val url = slave.url
            // A download starts only when a URL exists and the file is not cached. Otherwise the
            // listener reads the target path directly, even when there is no URL and the file is
            // absent.
            if (url != null && !target.exists()) {
                val task = DownloadTask(url, target, listener)
                task.execute()
            } else {
                listener.loadFile(target)
            }
        }
    }

    /**
     * Reads a file laid out as a 4-byte little-endian header length, then a UTF-8 JSON header
     * mapping each table name to its dimension array, then each table's little-endian floats in
     * sorted key order. A short file or malformed header yields null. Ordinary exceptions return
     * null quietly; other throwables are also reported to CrashGuard.
     */
    private fun readTables(file: File): HashMap<String, FloatTable>? {
        if (CrashGuard.isCrashing(FileCache::class.java)) {
            return null
        }
        return try {
            val fis = FileInputStream(file)
            // available() is taken as the whole file size, and readFully then expects exactly that
            // many bytes.
            val size = fis.available()
            val stream = DataInputStream(fis)
            val data = ByteArray(size)
            stream.readFully(data)
            stream.close()

            if (size < 4) {
                return null
            }

            // First 4 bytes: header length (LE)
            val headerLenBuf = ByteBuffer.wrap(data, 0, 4).also {
                it.order(ByteOrder.LITTLE_ENDIAN)
            }
            val headerLen = headerLenBuf.int
            var offset = 4 + headerLen

            if (size < offset) {
                return null
            }

            // UTF-8 header string -> parsed into header object
            val headerStr = String(data, 4, headerLen, Charsets.UTF_8)
            val header = JSONObject(headerStr)
            val keys = header.names()
            val keyCount = keys.length()
            val keyStrings = arrayOfNulls<String>(keyCount)
            var i = 0
            while (i < keyCount) {
                keyStrings[i] = keys.getString(i)
                i++
            }
            // Keys are sorted because the float blocks are consumed in that order, so the header's
            // own key order does not matter.
            if (keyCount > 1) {
                Arrays.sort(keyStrings)
            }

            val tables = HashMap<String, FloatTable>()
            i = 0
            while (i < keyCount) {
                val key = keyStrings[i]
                if (key == null) {
                    i++
                    continue
                }

                val dimsArray = header.getJSONArray(key)
                val dimCount = dimsArray.length()
                val dims = IntArray(dimCount)
                // The table size is the product of its dimensions: [2, 3] gives 6 floats or 24
                // bytes, and an empty dimension array gives 1.
                var totalGrids = 1
                var d = 0
                while (d < dimCount) {
                    dims[d] = dimsArray.getInt(d)
                    totalGrids *= dims[d]
                    d++
                }

                val floatBytes = totalGrids * 4
                val endOffset = offset + floatBytes
                // A table that would run past the end of the data fails the whole load, not just
                // that table.
                if (endOffset > size) {
                    return null
                }

                val tableBuf = ByteBuffer.wrap(data, offset, floatBytes).also {
                    it.order(ByteOrder.LITTLE_ENDIAN)
                }
                val result = FloatTable(dims)
                val floatBuf = tableBuf.asFloatBuffer()
                floatBuf.get(result.values, 0, totalGrids)
                tables[key] = result
                offset = endOffset

                i++
            }

            tables
        } catch (ignored: Exception) {
            null
        } catch (t: Throwable) {
            CrashGuard.handle(FileCache::class.java, t)
            null
        }
    }

    // Renames table keys through the RuleSet key mapping; a key mapped to null drops the whole result.
    private fun remapKeys(
        input: HashMap<String, FloatTable>,
    ): HashMap<String, FloatTable>? {
        val tables = HashMap<String, FloatTable>()
        var keyMapping: Map<String, String>? = null
        // While RuleSet is marked as crashing, or reading its mapping throws, keys pass through
        // unchanged.
        if (!CrashGuard.isCrashing(RuleSet::class.java)) {
            try {
                keyMapping = RuleSet.keyMapping
            } catch (t: Throwable) {
                CrashGuard.handle(RuleSet::class.java, t)
                keyMapping = null
            }
        }

        for ((key, value) in input.entries) {
            // Without a mapping the keys stay as they are.
            val realKey = if (keyMapping != null && keyMapping.containsKey(key)) {
                keyMapping[key] ?: return null
            } else {
                key
            }
            // If two keys map to the same name, only the one visited later in the HashMap's
            // iteration order is kept.
            tables[realKey] = value
        }
        return tables
    }

    /**
     * Mode 0 only casts the event to PlaybackState; any other mode passes the slave list to the
     * event's onCues.
     */
    override fun invoke(event: Any?) {
        when (mode) {
            0 -> {
                event as PlaybackState
            }
            else -> {
                val listener = event as CueListener
                listener.onCues(slaves)
            }
        }
    }
}
