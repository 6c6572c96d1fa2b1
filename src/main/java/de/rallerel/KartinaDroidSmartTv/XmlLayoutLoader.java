/*
 * Loads a compiled layout resource through an XmlPullParser and hands the attributes of each item
 * element to an AttributeItemLoader that fills an ActionPopupWindow. inflate opens the parser and
 * always closes it. parseLayout requires the first start tag to be the root tag, then walks events
 * until the root's end tag. Tag names and error messages are static strings built once by the
 * static initializer through toCharArray and decode. Checked parser and IO errors leave inflate as
 * an InflateException.
 */
package de.rallerel.KartinaDroidSmartTv;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads layout XML resources without android.view.LayoutInflater.
 * Attributes of the entry tags are handed to an item loader, other tags are skipped.
 */
public class XmlLayoutLoader {
    private Context context;
    /**
     * len is the cycle length used by decode, and strings[len - 3], index 2, prefixes the message
     * for an unexpected first tag.
     */
    private static final int len = 5, mask[] = {3, 14, 47, 95, 67}, maskLength = mask.length;
    /**
     * Index 0 is the InflateException message, index 1 is thrown when the document ends before the
     * root's end tag, and index 2 prefixes the name of a wrong first tag.
     */
    private static final String[] strings = new String[3];
    private static final String itemTag;
    private static final String rootTag;
    private static final String tagA;
    private static final String tagB;
    private static final String tagD;
    private static final String tagE;

    static {
        int key = 0;
        tagA = decode(toCharArray(""));
        tagB = decode(toCharArray(""));
        tagD = decode(toCharArray(""));
        tagE = decode(toCharArray(""));
        itemTag = decode(toCharArray(""));
        rootTag = decode(toCharArray(""));
        strings[key++] = decode(toCharArray(""));
        strings[key++] = decode(toCharArray(""));
        strings[key++] = decode(toCharArray(""));
    }

    public XmlLayoutLoader(Context ctx) {
        this.context = ctx;
    }

    static Context getContext(XmlLayoutLoader loader) {
        return loader.context;
    }

    /**
     * Walks the layout document below the root tag and hands the entry tags to the item loader.
     * @param parser - XML parser
     * @param attrs - Attribute set of the parser
     * @param actionList - List provider
     * @throws XmlPullParserException
     * @throws IOException
     */
    private void parseLayout(XmlPullParser parser, AttributeSet attrs,
                             ActionPopupWindow actionList) throws XmlPullParserException, IOException
    {
        boolean b = AppSettings.debugFlag;

        // One item loader serves the whole parse, so its selection state is shared by every item
        // in this layout.
        AttributeItemLoader itemLoader = new AttributeItemLoader(this, actionList);
        String unusedTagName = null, parsedTagName;
        boolean unusedTagDetected = false;
        boolean isFinishTag = false;
        // First phase: events before the first start tag are passed over. That tag must be the
        // root tag, or a RuntimeException with strings[2] plus the tag name is thrown.
        int parserEvent = parser.getEventType();
        do
        {
            if (parserEvent == XmlPullParser.START_TAG)
            {
                parsedTagName = parser.getName();

                if(parsedTagName.equals(rootTag))
                {
                    // Advances past the root so that the second loop begins at the root's first
                    // child event.
                    parserEvent = parser.next();
                    if(!b) break;
                }
                throw new RuntimeException(strings[len - 3] + parsedTagName);
            }
            parserEvent = parser.next();
        } while (parserEvent != XmlPullParser.END_DOCUMENT);

        // Second phase: each pass handles the current event and then advances the parser at the
        // bottom, until the root's end tag sets isFinishTag.
        while (!isFinishTag)
        {
            switch (parserEvent)
            {
                case XmlPullParser.START_TAG:
                    // While an unknown element is being skipped, start tags inside it are ignored,
                    // so its whole subtree is passed over.
                    if (unusedTagDetected && !b)
                        break;
                    parsedTagName = parser.getName();
                    if(parsedTagName.equals(itemTag))
                    {
                        // attrs is a view of the parser itself, so at this point it holds the
                        // attributes of the item tag the parser is positioned on.
                        itemLoader.loadAttributes(attrs);
                        if(!b) break;
                    }
                    if(b) {
                        unusedTagDetected = false;
                        unusedTagName = null;
                    } else {
                        // unknown tags are skipped up to their end tag
                        unusedTagName = parsedTagName;
                        unusedTagDetected = true;
                    }
                    break;
                // Reaching the end of the document here means the root element was never closed.
                case XmlPullParser.END_DOCUMENT:
                    throw new RuntimeException(strings[1]);
                case XmlPullParser.END_TAG:
                    parsedTagName = parser.getName();
                    // Skipping ends at the first end tag whose name matches the skipped element.
                    if (unusedTagDetected && parsedTagName.equals(unusedTagName)) {
                        unusedTagDetected = false;
                        unusedTagName = null;
                    }
                    else if (parsedTagName.equals(itemTag)) {
                        // On an item's end tag, select() is called only when isSelected() reports
                        // false.
                        if(itemLoader.isSelected()) {
                            if(b) break;
                        }
                        else itemLoader.select();
                    }
                    else if (parsedTagName.equals(rootTag)) {
                        if(b) throw new RuntimeException(strings[1]);
                        else isFinishTag = true;
                    }
                    break;
            }
            parserEvent = parser.next();
            if(b) return;
        }
    }

    /**
     * Decodes char array
     * @param ca - char array
     * @return decoded string
     */
    private static String decode(char ca[])
    {
        // XORs each char in place with mask[h % len]; the default branch covers index 4, the last
        // mask entry. For example, a char at index 7 uses mask[2] = 47 and one at index 9 uses
        // mask[4] = 67. The result is interned, so equal results share one String instance.
        int c = ca.length;
        for(int h = 0; c > h; h++) {
            char x = ca[h];
            switch(h % len)
            {
                case 0:
                    x ^= mask[0];
                    break;
                case 1:
                    x ^= mask[1];
                    break;
                case 2:
                    x ^= mask[2];
                    break;
                case 3:
                    x ^= mask[3];
                    break;
                default:
                    x ^= mask[maskLength - 1];
                    break;
            }
            ca[h] = x;
        }
        return new String(ca).intern();
    }

    /**
     * Converts the string to a char array, masking the first char of strings shorter than two chars
     * @param s - string
     * @return char[] array
     */
    private static char[] toCharArray(String s) {
        char[] cA = s.toCharArray();
        // Only a one-char array gets an extra XOR with the last mask entry here. decode then
        // applies mask[0] to that same char, so it ends up XORed with both 67 and 3. Longer arrays
        // pass through unchanged.
        if(cA.length == 1) {
            cA[0] ^= mask[maskLength - 1];
        }
        return cA;
    }

    /**
     * Loads the given layout resource into the list provider
     * @param res_id - Resource id
     * @param actionList - List provider
     */
    public void inflate(int res_id, ActionPopupWindow actionList)
    {
        XmlResourceParser parser = null;
        try
        {
            // getLayout returns a parser over the compiled XML resource. An unknown id throws
            // Resources.NotFoundException, which is not caught here.
            parser = context.getResources().getLayout(res_id);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            parseLayout(parser, attrs, actionList);
        }
        catch (XmlPullParserException e2)
        {
            // Both checked exceptions are wrapped with the same message and the original as cause.
            // RuntimeExceptions thrown by parseLayout pass through unwrapped.
            InflateException exception = new InflateException(strings[0], e2);
            throw exception;
        } catch (IOException e) {
            InflateException exception = new InflateException(strings[0], e);
            throw exception;
        } finally {
            // Runs on success and on every exception, including uncaught ones, so the resource
            // parser is always released.
            if(null != parser)
                parser.close();
        }
    }
}
