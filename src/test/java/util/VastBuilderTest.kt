/*
 * Builds XML from a VastAd through VastBuilder and reads it back with the JDK's DOM parser, so
 * each test can check elements by tag. One fixture ad is built as 4.0 and as 2.0. The 4.0 document
 * must carry each value once, plus the ViewableImpression and AdVerifications blocks, which the
 * 2.0 document must lack.
 */
package util

import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource

@RunWith(RobolectricTestRunner::class)
class VastBuilderTest {

    /**
     * The "start" list carries a second URL that is a single space, and the middle extension
     * string is not well-formed XML; the tests below expect both to be left out.
     */
    private fun vast(version: String) = VastAd().apply {
        this.version = version
        id = "ad-1"
        title = "SET Lotto"
        clickThrough = "https://ads.example/click"
        duration = "00:00:30"
        trackingMap["Impression"] = mutableListOf(TrackingEvent("https://ads.example/imp"))
        trackingMap["start"] = mutableListOf(TrackingEvent("https://ads.example/start"), TrackingEvent(" "))
        trackingMap["ClickTracking"] = mutableListOf(TrackingEvent("https://ads.example/ct"))
        trackingMap["Viewable"] = mutableListOf(TrackingEvent("https://ads.example/viewable"))
        extensions = mutableListOf("<Extension type=\"a\"/>", "<broken", "<Extension type=\"b\"/>")
        mediaFiles = mutableListOf(
            VastAd.MediaFileInfo("https://ads.example/v.mp4", "640", "360", "800"),
            VastAd.MediaFileInfo("https://ads.example/vpaid.js", "640", "360", "0").apply { apiFramework = "VPAID"; type = "application/javascript" })
    }

    private fun parse(ad: VastAd): Document {
        val xml = VastBuilder().apply { build(ad) }.toXmlString()
        // Parsing throws, and so fails the test, if the builder's output is not well-formed XML.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml)))
    }

    /**
     * Text of every element with that tag, in document order; the list is empty when there is
     * none.
     */
    private fun Document.texts(tag: String) =
        (0 until getElementsByTagName(tag).length).map { getElementsByTagName(tag).item(it).textContent }

    @Test
    fun vast4InLineParsesBackWithTheGivenValues() {
        val doc = parse(vast("4.0"))
        assertEquals("4.0", doc.documentElement.getAttribute("version"))
        assertEquals("ad-1", (doc.getElementsByTagName("Ad").item(0) as Element).getAttribute("id"))
        assertEquals(listOf("SET Lotto"), doc.texts("AdTitle"))
        assertEquals(listOf("https://ads.example/imp"), doc.texts("Impression"))
        // Only one Tracking element: the blank second start URL is not written, and the
        // Impression, ClickTracking and Viewable URLs go to their own elements.
        assertEquals(listOf("https://ads.example/start"), doc.texts("Tracking"))
        assertEquals(listOf("https://ads.example/ct"), doc.texts("ClickTracking"))
        assertEquals(listOf("https://ads.example/click"), doc.texts("ClickThrough"))
        assertEquals(listOf("00:00:30"), doc.texts("Duration"))
        assertEquals(listOf("https://ads.example/v.mp4"), doc.texts("MediaFile"))
        // In 4.0 the VPAID script is an InteractiveCreativeFile rather than a MediaFile; the 2.0
        // test below finds it among the MediaFile elements.
        assertEquals(listOf("https://ads.example/vpaid.js"), doc.texts("InteractiveCreativeFile"))
        // extensions stop at the first that does not parse
        assertEquals(1, doc.getElementsByTagName("Extension").length)
        assertEquals(listOf("https://ads.example/viewable"), doc.texts("Viewable"))
        assertEquals(1, doc.getElementsByTagName("AdVerifications").length)
    }

    @Test
    fun vast2HasNoVast4Blocks() {
        val doc = parse(vast("2.0"))
        assertEquals(0, doc.getElementsByTagName("ViewableImpression").length)
        assertEquals(0, doc.getElementsByTagName("AdVerifications").length)
        assertEquals(listOf("https://ads.example/v.mp4", "https://ads.example/vpaid.js"), doc.texts("MediaFile"))
    }
}
