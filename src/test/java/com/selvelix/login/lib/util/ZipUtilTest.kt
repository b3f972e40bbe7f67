/*
 * Unzips archives built in memory into a temporary folder and checks the Boolean that each unzip
 * yields.
 */
package com.selvelix.login.lib.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Web content unpacking: nested entries land under the target, an entry leaving it fails the whole unzip. */
class ZipUtilTest {

    /**
     * Builds a zip in memory with one entry per name and text pair, in the order given.
     */
    private fun zip(vararg entries: Pair<String, String>) = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { z -> entries.forEach { (name, text) -> z.putNextEntry(ZipEntry(name)); z.write(text.toByteArray()); z.closeEntry() } }
    }.toByteArray()

    @Test
    fun entriesUnpackIntoNestedFoldersAndEscapingEntriesFail() = runBlocking {
        val root = Files.createTempDirectory("zip").toFile()
        val web = File(root, "web")
        assertTrue(ByteArrayInputStream(zip("index.html" to "<html/>", "js/app.js" to "go()")).unzip(web).await())
        assertEquals("go()", File(web, "js/app.js").readText())
        // ../evil.txt would resolve to root/evil.txt, which lies outside web, so the unzip yields
        // false.
        assertFalse(ByteArrayInputStream(zip("a.txt" to "a", "../evil.txt" to "x")).unzip(web).await())
        // The escaping entry must not have been written.
        assertFalse(File(root, "evil.txt").exists())
    }
}
