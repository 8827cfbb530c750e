/*
 * Assembles a VAST ad document as a DOM tree from a VastAd and serialises it to XML text. A parser
 * and an identity transformer are created once, in the static blocks, and shared by every
 * instance; the constructor takes a fresh Document from that parser. build writes the VAST and Ad
 * roots, stores the ad's trackingMap, calls buildInLine to create the skeleton and keep its
 * elements in fields, and then the append methods fill those elements, so they need both steps to
 * have run first. Versions starting with "4" add viewability, verification and custom click parts,
 * and toXmlString renders the finished tree.
 */
package util;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import logging.Logger;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class VastBuilder implements Serializable {

    /**
     * Owns every node built here; nodes parsed from extension text must be imported into it before
     * they can be attached.
     */
    public Document document;
    public static DocumentBuilderFactory FACTORY = DocumentBuilderFactory.newInstance();
    /**
     * Shared by every instance to create documents and, in build, to parse extension strings; it
     * stays null if the static block fails, and the constructor then throws NullPointerException.
     */
    public static DocumentBuilder BUILDER = null;
    public static TransformerFactory TRANSFORMER_FACTORY = TransformerFactory.newInstance();
    public static Transformer TRANSFORMER = null;
    /**
     * Set by build before buildInLine runs, since buildInLine attaches InLine to it.
     */
    public Element ad;

    /**
     * The fields from inLine to trackingEvents are created by buildInLine and kept so later steps
     * can append into the right container.
     */
    public Element inLine;
    public Element creatives;
    public Element linear;
    public Element videoClicks;
    public Element mediaFiles;
    public Element trackingEvents;

    /**
     * Maps an event name to its TrackingEvent list; the key text becomes a Tracking event
     * attribute or, for viewability and custom click keys, an element name.
     */
    public Map<String, List<TrackingEvent>> trackingMap;

    public final CDATASection createCdata(String content) {
        return document.createCDATASection(content);
    }

    /**
     * Creates InLine with its AdSystem child and a detached Creatives, Creative, Linear chain
     * holding VideoClicks, TrackingEvents and MediaFiles in that order; build attaches Creatives
     * later so it follows AdTitle, impressions and errors.
     */
    public final void buildInLine() {
        this.inLine = document.createElement("InLine");

        org.w3c.dom.Element AdSys = document.createElement("AdSystem");
        AdSys.setTextContent("Adcorp");
        this.inLine.appendChild(AdSys);
        this.creatives = document.createElement("Creatives");
        org.w3c.dom.Element creative = document.createElement("Creative");
        creatives.appendChild(creative);
        this.linear = document.createElement("Linear");
        creative.appendChild(linear);
        this.videoClicks = document.createElement("VideoClicks");
        trackingEvents = document.createElement("TrackingEvents");
        linear.appendChild(videoClicks);
        linear.appendChild(trackingEvents);
        this.mediaFiles = document.createElement("MediaFiles");
        linear.appendChild(mediaFiles);
        this.ad.appendChild(inLine);

    }


    public VastBuilder() {
        this.document = BUILDER.newDocument();
    }

    /**
     * InLine ends up ordered AdSystem, AdTitle, Impression, Error, Creatives, Extensions, then for
     * version 4 ViewableImpression and AdVerifications.
     */
    public void build(VastAd vastAd) {
        Element vast = document.createElement("VAST");
        vast.setAttribute("version", vastAd.version);
        this.ad = document.createElement("Ad");
        vast.appendChild(ad);
        // A Document takes only one root element, so a second build on the same instance fails
        // here with a DOMException.
        document.appendChild(vast);
        // Must be set before the append calls below, which all read trackingMap.
        trackingMap = vastAd.trackingMap;
        this.ad.setAttribute("id", vastAd.id);
        this.buildInLine();
        Element adTitle = document.createElement("AdTitle");
        adTitle.appendChild(createCdata(vastAd.title));
        inLine.appendChild(adTitle);
        appendImpressions();
        appendErrors();
        appendLinearElements(vastAd);
        // Attached only now, so Creatives follows the Impression and Error elements added just
        // above.
        inLine.appendChild(creatives);
        Element extensions = document.createElement("Extensions");
        inLine.appendChild(extensions);
        // One try covers the whole loop: a parse failure is logged and drops that extension and
        // all later ones, keeping those already appended. A null extensions list lands in the
        // catch as well.
        try {
            for (int extensionIndex = 0; extensionIndex < vastAd.extensions.size(); extensionIndex++) {
                String extension = vastAd.extensions.get(extensionIndex);
                if (extension != null && extension.length() > 0) {
                    // Each non-empty string is parsed as a standalone XML document by the shared
                    // BUILDER, which refuses DOCTYPEs when the static block managed to set that
                    // feature; only its root element is used.
                    org.w3c.dom.Element ext = BUILDER.parse(new InputSource(new StringReader(extension))).getDocumentElement();
                    // importNode deep-copies the root into this document, since DOM will not
                    // append a node owned by another Document.
                    Node ext_node = document.importNode(ext, true);
                    extensions.appendChild(ext_node);
                }
            }
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        // The ViewableImpression element is added even when no matching keys exist; each child is
        // named by the key as written, e.g. a key spelt viewable gives an element named viewable.
        if (vastAd.version.startsWith("4")) {
            Element viewableImpressionElement = document.createElement("ViewableImpression");
            inLine.appendChild(viewableImpressionElement);
            for (String event : trackingMap.keySet()) {
                if (event.equalsIgnoreCase("Viewable") || event.equalsIgnoreCase("NotViewable") || event.equalsIgnoreCase("ViewUndetermined")) {
                    List<TrackingEvent> eventList = trackingMap.get(event);
                    if (eventList != null && eventList.size() > 0) {
                        for (TrackingEvent trackingEvent : eventList) {
                            if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                                Element viewableEventElement = document.createElement(event);
                                viewableEventElement.appendChild(document.createCDATASection(trackingEvent.getContent()));
                                viewableImpressionElement.appendChild(viewableEventElement);
                            }
                        }
                    }
                }
            }
        }
        if (vastAd.version.startsWith("4")) {
            Element adVerifications = document.createElement("AdVerifications");
            Element verification = document.createElement("Verification");
            adVerifications.appendChild(verification);
            inLine.appendChild(adVerifications);
            // JavaScript resources take precedence, and tracking URLs are used only when that list
            // is empty. The Verification element is added either way.
            if (vastAd.javaScriptResources.size() > 0) {
                for (String js : vastAd.javaScriptResources) {
                    Element javaScriptElement = document.createElement("JavaScriptResource");
                    javaScriptElement.appendChild(document.createCDATASection(js));
                    verification.appendChild(javaScriptElement);
                }
            } else {
                // Only the first key matching ViewableImpression in any case is used, because of
                // the break; its URLs become children named by that key.
                for (String event : trackingMap.keySet()) {
                    if (event.equalsIgnoreCase("ViewableImpression")) {
                        List<TrackingEvent> eventList = trackingMap.get(event);
                        if (eventList != null && eventList.size() > 0) {
                            for (TrackingEvent trackingEvent : eventList) {
                                if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                                    Element viewableEventElement = document.createElement(event);
                                    viewableEventElement.appendChild(document.createCDATASection(trackingEvent.getContent()));
                                    verification.appendChild(viewableEventElement);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Each URL under the first CustomClick key becomes an element named by the key inside a
        // CustomClick wrapper in VideoClicks, e.g. CustomClick within CustomClick; that wrapper
        // follows ClickTracking and ClickThrough.
        if (vastAd.version.startsWith("4")) {
            Element customInteraction = document.createElement("CustomClick");
            videoClicks.appendChild(customInteraction);
            for (String event : trackingMap.keySet()) {
                if (event.equalsIgnoreCase("CustomClick")) {
                    List<TrackingEvent> eventList = trackingMap.get(event);
                    if (eventList != null && eventList.size() > 0) {
                        for (TrackingEvent trackingEvent : eventList) {
                            if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                                Element customInteractionElement = document.createElement(event);
                                customInteractionElement.appendChild(document.createCDATASection(trackingEvent.getContent()));
                                customInteraction.appendChild(customInteractionElement);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }


    /**
     * Wraps content in a Tracking element whose event attribute is attr and appends it to parent;
     * content must belong to this document.
     */
    public final void appendTracking(String attr, CDATASection content, Element parent) {
        Element tracking = document.createElement("Tracking");
        tracking.setAttribute("event", attr);
        tracking.appendChild(content);
        parent.appendChild(tracking);
    }

    public final Element createImpression(String uri) {
        Element imp = document.createElement("Impression");
        CDATASection cdataUri = document.createCDATASection(uri);
        imp.appendChild(cdataUri);
        return imp;
    }

    /**
     * Writes one Tracking element per non-blank URL into TrackingEvents for every key outside the
     * skip list below, which holds keys rendered elsewhere.
     */
    public final void appendTrackingEvents() {
        for (Map.Entry<String, List<TrackingEvent>> trackingEntry : trackingMap.entrySet()) {
            String event = trackingEntry.getKey();
            // Keys not listed, including Error, CustomClick and ViewableImpression, are rendered
            // here as Tracking elements as well as in their own sections where those apply.
            if (event.equalsIgnoreCase("ClickTracking") || event.equalsIgnoreCase("CompanionClickTracking") ||
                    event.equalsIgnoreCase("Impression") || event.equalsIgnoreCase("Viewable") || event.equalsIgnoreCase("NotViewable") || event.equalsIgnoreCase("ViewUndetermined")) {
                continue;
            }
            List<TrackingEvent> trackingEvents = trackingEntry.getValue();
            if (trackingEvents != null && trackingEvents.size() > 0) {
                for (TrackingEvent trackingEvent : trackingEvents) {
                    if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                        appendTracking(event, document.createCDATASection(trackingEvent.getContent()), this.trackingEvents);
                    }
                }
            }
        }
    }

    public final void appendLinearElements(VastAd vastAd) {
        // Looked up case-insensitively, as appendTrackingEvents skips the key. ClickTracking
        // elements go into VideoClicks ahead of ClickThrough.
        for (Map.Entry<String, List<TrackingEvent>> trackingEntry : trackingMap.entrySet()) {
            if (trackingEntry.getKey().equalsIgnoreCase("ClickTracking") && trackingEntry.getValue() != null) {
                for (TrackingEvent trackingEvent : trackingEntry.getValue()) {
                    if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                        Element clickTracking = document.createElement("ClickTracking");
                        CDATASection clickurl = document.createCDATASection(trackingEvent.getContent());
                        clickTracking.appendChild(clickurl);
                        videoClicks.appendChild(clickTracking);
                    }
                }
            }
        }
        // Placed here only by order of calls; it writes into TrackingEvents and leaves VideoClicks
        // untouched.
        appendTrackingEvents();
        if (StringUtils.hasText(vastAd.clickThrough)) {
            Element clickThrough = document.createElement("ClickThrough");
            CDATASection clickurl = document.createCDATASection(vastAd.clickThrough);
            clickThrough.appendChild(clickurl);
            videoClicks.appendChild(clickThrough);
        }
        Element duration = document.createElement("Duration");
        // Duration and AdParameters land after MediaFiles in Linear, because buildInLine already
        // appended MediaFiles; Duration is plain text, not CDATA.
        duration.setTextContent(vastAd.duration);
        this.linear.appendChild(duration);
        if (StringUtils.hasText(vastAd.adParameters)) {
            Element adParametersElement = document.createElement("AdParameters");
            CDATASection cdataParams = document.createCDATASection(vastAd.adParameters);
            adParametersElement.appendChild(cdataParams);
            linear.appendChild(adParametersElement);
        }
        for (VastAd.MediaFileInfo mediaFileInfo : vastAd.getMediaFiles()) {
            Element mediaFile;
            // Version "4.1" with apiFramework "VPAID" gives InteractiveCreativeFile; the same file
            // under version "3.0", or with another or no framework, gives MediaFile.
            if (vastAd.version.startsWith("4") && mediaFileInfo.getApiFramework() != null
                    && mediaFileInfo.getApiFramework().startsWith("VPAID")) {
                mediaFile = document.createElement("InteractiveCreativeFile");
            } else {
                mediaFile = document.createElement("MediaFile");
            }
            // delivery, width, height, bitrate and type are always written; the three optional
            // attributes below only when non-null.
            mediaFile.setAttribute("delivery", mediaFileInfo.getDelivery());
            mediaFile.setAttribute("width", mediaFileInfo.getWidth());
            mediaFile.setAttribute("height", mediaFileInfo.getHeight());
            mediaFile.setAttribute("bitrate", mediaFileInfo.getBitrate());
            mediaFile.setAttribute("type", mediaFileInfo.getType());
            if (mediaFileInfo.getScalable() != null) {
                mediaFile.setAttribute("scalable", mediaFileInfo.getScalable().toString());
            }
            if (mediaFileInfo.getMaintainAspectRatio() != null) {
                mediaFile.setAttribute("maintainAspectRatio", mediaFileInfo.getMaintainAspectRatio().toString());
            }
            if (mediaFileInfo.getApiFramework() != null) {
                mediaFile.setAttribute("apiFramework", mediaFileInfo.getApiFramework());
            }
            CDATASection cdataMediaFile = document.createCDATASection(mediaFileInfo.getUrl());
            mediaFile.appendChild(cdataMediaFile);
            mediaFiles.appendChild(mediaFile);
        }
    }

    /**
     * Serialises the whole document with the shared TRANSFORMER and its default output settings;
     * TRANSFORMER stays null if its static block failed, and transform then throws
     * NullPointerException.
     */
    public String toXmlString() throws TransformerException {
        DOMSource domSource = new DOMSource(this.document);
        StringWriter writer = new StringWriter();

        StreamResult result = new StreamResult(writer);
        TRANSFORMER.transform(domSource, result);
        return writer.toString();
    }
    public final void appendErrors(){
        // Looks up the exact key Error, unlike the case-insensitive loops for impressions and
        // clicks, so a key spelt error adds no Error element but still becomes a Tracking element.
        if (trackingMap.get("Error") != null) {
            for (TrackingEvent trackingEvent : trackingMap.get("Error")) {
                if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                    Element errorElement = document.createElement("Error");
                    CDATASection errorUrl = document.createCDATASection(trackingEvent.getContent());
                    errorElement.appendChild(errorUrl);
                    inLine.appendChild(errorElement);
                }
            }
        }
    }
    /**
     * Appends one Impression per non-blank URL, after AdTitle and before any Error elements.
     */
    public final void appendImpressions() {
        // Looked up case-insensitively, as appendTrackingEvents skips the key.
        for (Map.Entry<String, List<TrackingEvent>> trackingEntry : trackingMap.entrySet()) {
            if (trackingEntry.getKey().equalsIgnoreCase("Impression") && trackingEntry.getValue() != null) {
                for (TrackingEvent trackingEvent : trackingEntry.getValue()) {
                    if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                        Element impression = createImpression(trackingEvent.getContent());
                        inLine.appendChild(impression);
                    }
                }
            }
        }
    }

    static {
        try {
            // Extension markup comes from the ad response; refuse DOCTYPEs so external entities are never resolved
            FACTORY.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        // Runs even if the feature could not be set, so the builder is then created without the
        // DOCTYPE restriction.
        try {
            BUILDER = FACTORY.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            Logger.error("Could not get a document builder for adcorp vast ad ", e);
        }
    }

    static {
        try {
            // Uses the default identity transformer, which copies the tree to the output
            // unchanged.
            TRANSFORMER = TRANSFORMER_FACTORY.newTransformer();
        } catch (TransformerConfigurationException e) {
            Logger.error("Could not get transformer for adcorp vast ad ", e);
        }
    }

}
