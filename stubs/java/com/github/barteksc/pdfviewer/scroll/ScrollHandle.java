/* Stand-in for barteksc PDFView's ScrollHandle (com.github.barteksc.pdfviewer). */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
