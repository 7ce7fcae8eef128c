/*
 * Draws a fixed header and footer on every page of a PDF report built with iText, acting as the
 * writer's page-event listener. When the document opens, a small template is created and wrapped
 * as an image. At the end of each page, the header table is written at the top and the footer
 * table at the bottom, with that image as the footer's page-count cell. Only when the document
 * closes is the page total written into the template, and since all pages refer to the one
 * template, each footer shows that final count.
 */
package com.calvirel.data.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvirel.R;
import com.calvirel.data.Constants;
import com.calvirel.util.Utils;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

public class HeaderFooterPageEvent extends PdfPageEventHelper {
    /**
     * A shared 30 by 16 canvas that stays empty until onCloseDocument writes the total into it;
     * pages reach it only through total.
     */
    private PdfTemplate pageNumberTemplate;
    private Context context;
    private Image total;
    /**
     * width sizes both tables; height is the y coordinate at which the header's top edge is drawn,
     * so it should equal the page height.
     */
    private float width, height;
    private String documentType;

    public HeaderFooterPageEvent(Context context, float width, float height, String docType) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.documentType = docType;
    }

    /**
     * Runs once before any page is finished, so the template and its image exist before onEndPage
     * first places total.
     */
    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        pageNumberTemplate = writer.getDirectContent().createTemplate(30, 16);
        try {
            total = Image.getInstance(pageNumberTemplate);
            // Tagging the image as an artifact marks the page count as layout decoration rather
            // than document content in tagged PDFs.
            total.setRole(PdfName.ARTIFACT);

        } catch (DocumentException de) {
            // Page-event methods cannot throw checked exceptions, so DocumentException is wrapped
            // in iText's unchecked ExceptionConverter.
            throw new ExceptionConverter(de);
        }
    }

    /**
     * Called after each page's body is laid out; both tables go straight onto the direct content
     * at absolute positions, independent of the body's flow and margins.
     */
    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        addHeader(writer);
        addFooter(writer);

    }

    // Page header
    private void addHeader(PdfWriter writer) {

        // A one-column table stacks its cells as rows: the logo, the report title, a 5-point white
        // gap, the document type and a 20-point white gap.
        PdfPTable internalTable = new PdfPTable(1);
        try {

            internalTable.setTotalWidth(width);
            // Locking the width makes the table exactly page-wide; writeSelectedRows needs a total
            // width because an absolutely placed table has no column to size against.
            internalTable.setLockedWidth(true);
            internalTable.getDefaultCell().setFixedHeight(60);
            internalTable.getDefaultCell().setBorder(Rectangle.BOTTOM);
            internalTable.getDefaultCell().setBorderColor(BaseColor.CYAN);

            // iText's Image takes encoded image bytes, not an Android Bitmap, so the logo is
            // compressed to PNG first; the resource must resolve to a BitmapDrawable or the cast
            // fails.
            Bitmap bmp = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.report_logo)).getBitmap();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();


            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);


            Image image2 = Image.getInstance(stream.toByteArray());


            PdfPCell cell = new PdfPCell(image2, false);


            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setBackgroundColor(new BaseColor(29, 37, 50));


            image2.scaleAbsoluteHeight(60);
            image2.scaleAbsoluteWidth(80);
            image2.setScaleToFitLineWhenOverflow(true);

            internalTable.addCell(cell);

            Font fontHeader = new Font(Font.FontFamily.HELVETICA, 18, Font.BOLD);
            fontHeader.setColor(BaseColor.WHITE);
            // The title text comes from Utils.getLocalizedString for its key each time a header is
            // drawn.
            Phrase phrase = new Phrase(Utils.getLocalizedString("idpal_client_due_diligence_report"), fontHeader);


            PdfPCell ph = new PdfPCell(phrase);

            ph.setPaddingBottom(15);
            ph.setPaddingLeft(10);

            ph.setBorder(Rectangle.BOTTOM);
            ph.setHorizontalAlignment(Element.ALIGN_CENTER);
            ph.setBorderColor(BaseColor.LIGHT_GRAY);
            // The title and document-type rows share the logo row's dark background, with white
            // 18-point bold text.
            ph.setBackgroundColor(new BaseColor(29, 37, 50));
            internalTable.setHorizontalAlignment(Element.ALIGN_CENTER);


            internalTable.addCell(ph);

            PdfPCell spaceCell2 = new PdfPCell();
            spaceCell2.setBorder(Rectangle.NO_BORDER);
            spaceCell2.setFixedHeight(5);
            spaceCell2.setBackgroundColor(BaseColor.WHITE);
            internalTable.addCell(spaceCell2);
            Phrase documentNamePhrase = new Phrase(this.documentType, fontHeader);
            PdfPCell headerDocType= new PdfPCell(documentNamePhrase);
            headerDocType.setPaddingBottom(10);
            headerDocType.setPaddingLeft(10);
            headerDocType.setBorder(Rectangle.BOTTOM);
            headerDocType.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerDocType.setBorderColor(BaseColor.LIGHT_GRAY);
            headerDocType.setBackgroundColor(new BaseColor(29, 37, 50));
            internalTable.setHorizontalAlignment(Element.ALIGN_CENTER);
            internalTable.addCell(headerDocType);
            PdfPCell spaceCell1 = new PdfPCell();
            spaceCell1.setBorder(Rectangle.NO_BORDER);
            spaceCell1.setFixedHeight(20);
            spaceCell1.setBackgroundColor(BaseColor.WHITE);
            internalTable.addCell(spaceCell1);

            // Rows 0 to -1 select every row; x 0 and y height put the table's top-left corner at
            // the page's top-left, and the rows run downward from there.
            internalTable.writeSelectedRows(0, -1, 0,
                    height, writer.getDirectContent());
        } catch (DocumentException de) {
            // Reading the PNG bytes into an Image can fail with IOException or its subclass
            // MalformedURLException; each is wrapped the same way as DocumentException.
            throw new ExceptionConverter(de);
        } catch (MalformedURLException e) {
            throw new ExceptionConverter(e);
        } catch (IOException e) {
            throw new ExceptionConverter(e);
        }

    }

    // Page footer
    private void addFooter(PdfWriter writer) {

        // Two rows: the submission label in a default-styled cell, then the page-total image cell.
        PdfPTable internalTable = new PdfPTable(1);

        // Default-cell settings only apply to cells added from a Phrase, like the submission
        // label; the explicit PdfPCell holding the page count keeps its own styling.
        internalTable.getDefaultCell().setBackgroundColor(new BaseColor(29, 37, 50));


        try {

            internalTable.setTotalWidth(width);
            internalTable.setLockedWidth(true);
            internalTable.getDefaultCell().setFixedHeight(80);
            internalTable.getDefaultCell().setBorder(Rectangle.TOP);
            internalTable.getDefaultCell().setBorderColor(BaseColor.WHITE);
            // A 20-point white top border separates the label row from the page body above it.
            internalTable.getDefaultCell().setBorderWidth(20);

            Font fontSubmissionId = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);
            fontSubmissionId.setColor(BaseColor.WHITE);

            internalTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
            internalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            // A single cell with the localized label shows SUBMISSION_ID when isUploaded is false,
            // otherwise last_submissionId.
            if (!Constants.isUploaded)
                internalTable.addCell(new Phrase(Utils.getLocalizedString("idpal_submission_id") + ": " + (Constants.SUBMISSION_ID), fontSubmissionId));

            else
                internalTable.addCell(new Phrase(Utils.getLocalizedString("idpal_submission_id") + ": " + Constants.last_submissionId, fontSubmissionId));

            // The cell holds the template image, so it displays whatever onCloseDocument later
            // writes into the template, which is the same total on every page.
            PdfPCell cell = new PdfPCell(total);
            cell.setBorder(Rectangle.TOP);

            cell.setBorderColor(BaseColor.LIGHT_GRAY);



            internalTable.addCell(cell);

            PdfContentByte cb = writer.getDirectContent();

            // footer is marked as an artifact
            cb.beginMarkedContentSequence(PdfName.ARTIFACT);
            // The footer's top edge sits at its own height, so its rows run down to the page
            // bottom and the page-number row stays on the page.
            internalTable.writeSelectedRows(0, -1, 0, internalTable.getTotalHeight(), cb);


            // Closes the artifact sequence opened above; begin and end calls must pair, or the
            // content stream's marked-content nesting is left unbalanced.
            cb.endMarkedContentSequence();


        } catch (Exception de) {
            // Every exception here, checked or not, is wrapped in ExceptionConverter so the page
            // event can rethrow it.
            throw new ExceptionConverter(de);
        }

    }//End Function addFooter

    /**
     * Runs after the last page, when the total is finally known; writing into the template at this
     * point updates every footer that placed it.
     */
    @Override
    public void onCloseDocument(PdfWriter writer, Document document) { // Print page num in Template
        // The page total: the writer's count includes the empty page the last newPage() opened.
        String number = String.valueOf(writer.getPageNumber() - 1);
        // The right edge of the text moves 5 units per digit inside the 30-wide template. For 12
        // pages the string "12" gives x = 10; the number is drawn at y = 6 with no rotation.
        int xPosition = 5 * number.length();
        ColumnText.showTextAligned(pageNumberTemplate, Element.ALIGN_RIGHT,
                new Phrase(number,
                        new Font(Font.FontFamily.HELVETICA, 8)),
                xPosition, 6, 0);
    }


}
