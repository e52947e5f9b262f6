package app.transit.eta;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.cp.mtrapi.response.CompleteRoutesResponse;

import app.transit.ui.TransportTypeResources;

/**
 * Minibus ETA list pieces the route cells and the sticky header callbacks read: the tag type of
 * the list's section header rows, and the binding adapters of a route's label (its text, and the
 * operator's colour behind it).
 */
public class MinoLixAdapter {

    /** Tag of a section header row: these rows stay stuck at the top of the list. */
    public interface HeaderItem {}

    @BindingAdapter("pathRouteText")
    public static void bindPathRouteText(TextView view, CompleteRoutesResponse.PathRoute route) {
        view.setText(route == null ? null : route.getRouteText());
    }

    @BindingAdapter("pathRouteBackground")
    public static void bindPathRouteBackground(View view, CompleteRoutesResponse.PathRoute route) {
        if (route == null) return;
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), TransportTypeResources.companyColor(route.getCompanyCode())));
    }
}
