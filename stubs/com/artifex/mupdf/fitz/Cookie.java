// Stand-in for MuPDF's fitz Cookie: the progress/abort token the app creates per page and hands
// to rendering calls.
package com.artifex.mupdf.fitz;

public class Cookie {
}
