/*
 * Opens one fixed PDF with PdfRenderer on creation and lists its pages in a vertical RecyclerView,
 * drawing a page into a new screen-wide bitmap whenever its row is bound. The renderer lives until
 * onDestroy closes it; if opening fails, a toast is shown and the activity finishes.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

// Shows the pdf that AdapterPager_FreeFile decrypted to namePdfFile.pdf, page by page
public class Pdfact extends AppCompatActivity {
    /**
     * Used by every adapter callback; it stays null when opening fails, so the return after finish
     * and the check in onDestroy keep it from being dereferenced.
     */
    private PdfRenderer renderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfact);
        try {
            File file = new File(Global.GET_DIRECTORY_FILE_PDF + "/namePdfFile" + ".pdf");
            // A missing file throws FileNotFoundException, a damaged or non-PDF file throws
            // IOException, and a password-protected one throws SecurityException, which the
            // RuntimeException branch catches.
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "فایل قابل نمایش نیست", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        RecyclerView list = findViewById(R.id.rv_pdf_pages);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(Pdfact.this);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(imageView) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // PdfRenderer allows only one open page at a time, so the page is closed as soon
                // as it is drawn; otherwise the next bind's openPage throws.
                PdfRenderer.Page page = renderer.openPage(position);
                int width = Math.max(1, getResources().getDisplayMetrics().widthPixels);
                // The height keeps the page's aspect ratio: a 1080 px screen and a 612 by 792 page
                // give 1080 * 792 / 612 = 1397 in integer division, and Math.max keeps each side
                // at least 1.
                Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                // The new bitmap starts transparent, so it is filled white before the page is
                // drawn onto it.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
            }

            @Override
            public int getItemCount() {
                return renderer.getPageCount();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (renderer != null)
            renderer.close();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
