/*
 * Stand-in for barteksc PDFView (com.github.barteksc.pdfviewer), which no registry here serves:
 * a view that renders nothing. load() reads the document to its end and closes it.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws nothing, unlike barteksc's PDFView, which renders the pages. Every Configurator option is
 * ignored, the password included. A read failure only prints its stack trace and leaves the stream
 * open.
 */
public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            try {
                byte[] buffer = new byte[8192];
                while (stream.read(buffer) != -1) {
                    // nothing is rendered
                }
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
