/*
 * Renders an AttractionItem into the cell. It shows the name, a "~N m" distance text, and
 * visibility for the distance and icon views. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and recomputes
 * only what those bits touch. The distance is hidden when showDistance is false or the distance is
 * 99999. The icon is hidden when showIcon is false or the attraction has no photo URL.
 */
package app.binding7;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapter.TextBindingAdapter;
import app.map.model.AttractionItem;

import com.cp.mtrapi.object.Attraction;

public class AttractionCellBindingImpl extends AbstractAttractionCellBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
	/**
	 * Bit 0x1 is showIcon, 0x2 is showDistance, 0x4 is attraction, and 0x8 forces a full rebind.
	 * executeBindings adds higher bits only to its local copy.
	 */
	private  long mDirtyFlags = 0xffffffffffffffffL;
	@NonNull
	private final FrameLayout container;

	public AttractionCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private AttractionCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[3]
			, (ImageView) bindings[2]
			, (TextView) bindings[1]
			);
		this.distanceView.setTag(null);
		this.icon.setTag(null);
		this.nameView.setTag(null);
		this.container = (FrameLayout) bindings[0];
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Setting 0x8 alone is enough, because every mask in executeBindings includes it.
				mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Ids 159, 155 and 7 route to the three setters; any other id returns false. A null value
		// for the two Boolean ids throws NullPointerException when it is unboxed.
		if (159 == variableId) {
			setIconVisible((Boolean) variable);
		}
		else if (155 == variableId) {
			setDistanceVisible((Boolean) variable);
		}
		else if (7 == variableId) {
			setAttraction((AttractionItem) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setIconVisible(boolean iconVisible) {
		this.showIcon = iconVisible;
		synchronized(this) {
			// The bits are ORed under the lock, so setting several values before a pass redraws
			// all of them in that pass.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(159);
		super.requestRebind();
	}

	@Override
	public void setDistanceVisible(boolean distanceVisible) {
		this.showDistance = distanceVisible;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(155);
		super.requestRebind();
	}

	@Override
	public void setAttraction(@Nullable AttractionItem attraction) {
		this.attraction = attraction;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying the bits and zeroing them in one locked step means a setter called during this
		// pass marks a new rebind instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// localize variables for thread safety
		boolean showIcon = this.showIcon;
		boolean showDistance = this.showDistance;
		AttractionItem attraction = this.attraction;
		boolean iconHidden = false;
		boolean distanceHidden = false;
		float attractionDistanceMeters = 0f;
		Attraction attractionAttraction = null;
		String distanceText = null;
		String nameText = null;
		boolean hideDistance = false;
		boolean hideIcon = false;
		int distanceViewVisibility = 0;
		int iconVisibility = 0;

		// Mask 0xd is showIcon, attraction or a full rebind, which is everything the icon
		// visibility depends on. Bit 0x100 means the icon may be shown, pending the photo check,
		// and 0x200 means it is hidden by the flag.
		if ((dirtyFlags & 0xdL) != 0) {
			iconHidden = !showIcon;
			if((dirtyFlags & 0xdL) != 0) {
				if(iconHidden) {
						dirtyFlags |= 0x200L;
				}
				else {
						dirtyFlags |= 0x100L;
				}
			}
		}
		// Mask 0xe is the same pattern for the distance. Bit 0x40 means showDistance allows it,
		// and 0x80 means the flag hides it.
		if ((dirtyFlags & 0xeL) != 0) {
			distanceHidden = !showDistance;
			if((dirtyFlags & 0xeL) != 0) {
				if(distanceHidden) {
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x40L;
				}
			}
		}
		// With no attraction the distance stays 0f, so the text becomes "~0 m" and the name is
		// null. For example, 123.6 metres rounds to 124 and gives "~124 m".
		if ((dirtyFlags & 0xcL) != 0) {
			if (attraction != null) {
				attractionDistanceMeters = attraction.distanceMeters;
				attractionAttraction = attraction.attraction;
			}
			int roundedDistance = Math.round(attractionDistanceMeters);
			nameText = attractionAttraction != null ? attractionAttraction.getName() : null;
			String approximateDistance = "~" + roundedDistance;
			distanceText = approximateDistance + " m";
		}
		if ((dirtyFlags & 0x140L) != 0) {
			// a distance of 99999 hides the distance label
			if ((dirtyFlags & 0x40L) != 0 && (attraction != null ? attraction.distanceMeters : attractionDistanceMeters) == 99999f) {
				hideDistance = true;
			}
			if ((dirtyFlags & 0x100L) != 0) {
				// The item is read again for the same reason: when only showIcon changed,
				// attractionAttraction was not filled above. A null attraction or an empty or null
				// photo URL hides the icon.
				if (attraction != null) {
					attractionAttraction = attraction.attraction;
				}
				hideIcon = TextUtils.isEmpty(attractionAttraction != null ? attractionAttraction.getPhotoURL() : null);
			}
		}
		// A false showDistance hides the distance regardless of the 99999 check. Otherwise the
		// result of that check decides between GONE and VISIBLE.
		if ((dirtyFlags & 0xeL) != 0) {
			if (distanceHidden) {
				hideDistance = true;
			}
			if((dirtyFlags & 0xeL) != 0) {
				if(hideDistance) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}
			distanceViewVisibility = ((hideDistance) ? (View.GONE) : (View.VISIBLE));
		}
		// A false showIcon hides the icon regardless of the photo URL. Otherwise a missing photo
		// leads to GONE.
		if ((dirtyFlags & 0xdL) != 0) {
			if (iconHidden) {
				hideIcon = true;
			}
			if((dirtyFlags & 0xdL) != 0) {
				if(hideIcon) {
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x400L;
				}
			}
			iconVisibility = ((hideIcon) ? (View.GONE) : (View.VISIBLE));
		}
		// Text is rewritten only when the attraction changed or on a full rebind; toggling
		// visibility alone leaves the text as it was.
		if ((dirtyFlags & 0xcL) != 0) {
			TextBindingAdapter.setText(this.distanceView, distanceText);
			TextBindingAdapter.setText(this.nameView, nameText);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			this.distanceView.setVisibility(distanceViewVisibility);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			this.icon.setVisibility(iconVisibility);
		}
	}
}
