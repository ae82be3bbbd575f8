package wet.wired.swing;

import java.awt.Color;

import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Code highlighter.  This simple class allows you to 
 * set and change code highlighting   
 */

public class CodeHighlight {
    private JTextComponent component;
    private boolean inUse = false;
    private int start;
    private int end;
    private Highlighter highlighter;
    private Object highlightInfo;
    private DefaultHighlighter.DefaultHighlightPainter highlight;

    /**
     * Nothing is highlighted yet; start and end are only stored until setHighlightOn is called.
     */
    public CodeHighlight(Highlighter highlighter, int start, int end, Color color) {
        this.highlighter = highlighter;
        highlight = new DefaultHighlighter.DefaultHighlightPainter(color);
        this.start = start;
        this.end = end;
    }

    /**
     * Sets the highlight off
     */
    public void setHighlightOff() {
        // The highlight handle is valid only while inUse is true, so it is never removed twice.
        if (inUse) {
            highlighter.removeHighlight(highlightInfo);
            inUse = false;
        }
    }

    /**
     * Sets the highlight on with the specified start and 
     * end cusor points.
     */
    public void setHighlightOn(int start, int end) {
        if (inUse) {
            setHighlightOff();
        }

        // The new range is stored before addHighlight, so it is kept even if adding fails.
        this.start = start;
        this.end = end;

        try {
            // If this throws, for example on a range outside the document, inUse stays false and
            // the previous highlight is already gone.
            highlightInfo = highlighter.addHighlight(start, end, highlight);
            inUse = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the highlight on with the specified LineCursor obj
     */
    public void setHighlightOn(LineCursor cursor) {
        if (inUse) {
            setHighlightOff();
        }

        // Reads the cursor's public fields directly; a null cursor throws here, before any
        // highlight is added.
        this.start = cursor.start;
        this.end = cursor.end;

        try {
            highlightInfo = highlighter.addHighlight(start, end, highlight);
            inUse = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
