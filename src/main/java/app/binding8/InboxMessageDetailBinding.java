/*
 * Binds an inbox message detail screen to an InboxMessageViewModel, observing two LiveData slots:
 * slot 0 for the merged resource state that drives the error/reload overlay, and slot 1 for the
 * message whose fields fill the title, content title, date, body, image and action button.
 * Observers, setViewModel and invalidateAll only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits, reruns just the sections they select, and
 * writes results to views. Mask 13 (1|4|8) selects the overlay section and mask 14 (2|4|8) the
 * message section, so a view model change or full rebind refreshes both.
 */
package app.binding8;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;

import app.binding.checkbox.DateFormatUtils;
import app.viewmodel4.InboxMessageViewModel;

import barcode.ViewBindings;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxMessageResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import java.util.Date;

public class InboxMessageDetailBinding extends InboxMessageDetailBindingBase {

   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
   /**
    * Maps ids of views no expression writes to (app bar, scroll view, content and ad containers)
    * onto binding-array slots 9 to 13; filled in the static block.
    */
   private static final SparseIntArray VIEW_IDS;
   // 1: resource state changed, 2: message changed, 4: view model set, 8: full rebind.
   // Higher bits record which branch each conditional expression took.
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   private final LSErrorReloadOverlay mboundView1;
   private final TextView mboundView6;

   public InboxMessageDetailBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills a 14-slot array (indices 0 to 13) with the root's views, which the
      // private constructor casts and hands to the base class.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
   }

   private InboxMessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 2 passed as local field count matches the two observed LiveData slots used by
      // updateLiveDataRegistration and onFieldChange.
      super(bindingComponent, root, 2, (Button)bindings[8], (LSAppBar)bindings[9], (LinearLayout)bindings[12], (LinearLayout)bindings[11], (ImageView)bindings[4], (LinearLayout)bindings[13], (LinearLayout)bindings[7], (ScrollView)bindings[10], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[5]);
      // All bits set so a binding is pending from construction; invalidateAll below then replaces
      // them with the full-rebind bit 8.
      this.mDirtyFlags = -1L;
      this.actionButton.setTag((Object)null);
      this.imageView.setTag((Object)null);
      this.buttonContainer.setTag((Object)null);
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      this.mboundView0 = rootLayout;
      rootLayout.setTag((Object)null);
      LSErrorReloadOverlay errorOverlay = (LSErrorReloadOverlay)bindings[1];
      this.mboundView1 = errorOverlay;
      errorOverlay.setTag((Object)null);
      TextView contentView = (TextView)bindings[6];
      this.mboundView6 = contentView;
      contentView.setTag((Object)null);
      this.dateText.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.contentTitleText.setTag((Object)null);
      // Associates this binding with the root view once all views are captured, before the first
      // rebind is requested.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Reached through onFieldChange for slot 1; only fieldId 0 sets the message bit 2, and any
    * other id reports no change.
    */
   private boolean onChangeMessageLiveData(androidx.lifecycle.LiveData liveData, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
   }

   /**
    * Slot 0 counterpart: fieldId 0 sets bit 1 so only the overlay section reruns; other ids are
    * ignored.
    */
   private boolean onChangeResourceLiveData(MergedResourceLiveData liveData, int fieldId) {
      if(fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
   }

   /**
    * Example after setViewModel with a message present and an English locale: bit 4 enters both
    * sections, hasMessage adds 2048, isEnglish adds 128, the date is formatted with
    * dateFormatEnglish and survives the later checks. With no message, 1024 is set instead, 2048
    * stays clear and the date text becomes "-".
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Takes and clears the pending bits under the lock, so changes arriving while binding set
      // fresh bits for the next pass rather than being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      InboxMessageViewModel viewModel = this.mViewModel;
      MergedResourceLiveData.MergedResult resourceState = null;
      androidx.lifecycle.LiveData messageLiveData = null;
      LSCRMGetInboxMessageResponse message = null;
      String contentTitle = null;
      String buttonLabel = null;
      String inboxMessageImg = null;
      String content = null;
      String inboxMessageTitle = null;
      boolean hasMessage = false;
      int buttonVisibility = 0;
      int imageVisibility = 0;
      if((dirtyFlags & 15L) != 0L) {
         // Overlay section: runs for a resource change, view model set or full rebind, and
         // re-points slot 0 at the current view model's messageState so later changes arrive as
         // localFieldId 0.
         if((dirtyFlags & 13L) != 0L) {
            androidx.lifecycle.LiveData stateLiveData;
            if(viewModel != null) {
               stateLiveData = viewModel.messageState;
            } else {
               stateLiveData = null;
            }

            this.updateLiveDataRegistration(0, stateLiveData);
            if(stateLiveData != null) {
               resourceState = (MergedResourceLiveData.MergedResult)stateLiveData.getValue();
            }
         }

         // Message section (bits 2, 4 or 8): reads the message once and derives every text and
         // visibility from it; the string fields stay null when there is no message.
         long messageDirtyFlags = dirtyFlags & 14L;
         if(messageDirtyFlags != 0L) {
            if(viewModel != null) {
               messageLiveData = viewModel.messageDetail;
            }

            this.updateLiveDataRegistration(1, messageLiveData);
            if(messageLiveData != null) {
               message = (LSCRMGetInboxMessageResponse)messageLiveData.getValue();
            }

            if(message != null) {
               contentTitle = message.contentTitle;
               buttonLabel = message.buttonLabel;
               inboxMessageImg = message.inboxMessageImg;
               content = message.content;
               inboxMessageTitle = message.inboxMessageTitle;
            }

            // Records which branch was taken, 2048 for a present message and 1024 for an absent
            // one; the date logic below keys off 2048.
            hasMessage = message != null;
            if(messageDirtyFlags != 0L) {
               if(hasMessage) {
                  dirtyFlags |= 2048L;
               } else {
                  dirtyFlags |= 1024L;
               }
            }

            // A null or empty label hides the button container (GONE, 8) and a non-empty one shows
            // it (VISIBLE, 0); a null image URL likewise hides the image view.
            boolean emptyButtonLabel = TextUtils.isEmpty(buttonLabel);
            boolean hasImage = inboxMessageImg != null;
            if((dirtyFlags & 14L) != 0L) {
               if(hasImage) {
                  dirtyFlags |= 512L;
               } else {
                  dirtyFlags |= 256L;
               }
            }

            boolean hasButtonLabel = !emptyButtonLabel;
            if(hasImage) {
               imageVisibility = 0;
            } else {
               imageVisibility = 8;
            }

            if((dirtyFlags & 14L) != 0L) {
               if(hasButtonLabel) {
                  dirtyFlags |= 32L;
               } else {
                  dirtyFlags |= 16L;
               }
            }

            if(hasButtonLabel) {
               buttonVisibility = 0;
            } else {
               buttonVisibility = 8;
            }
         }
      }

      // Only a present message picks a date format: 128 for English, 64 otherwise.
      long messagePresentFlag = dirtyFlags & 2048L;
      if(messagePresentFlag != 0L) {
         if(messagePresentFlag != 0L) {
            if(MtrUtils.isEnglish()) {
               dirtyFlags |= 128L;
            } else {
               dirtyFlags |= 64L;
            }
         }
      }

      String localDate;
      String dateLabel;
      // Date section, entered only when 64 or 128 was set above; it re-reads and re-registers slot
      // 1 rather than reusing the earlier local, and formats inboxMessageDate with exactly one of
      // the two formatters.
      if((dirtyFlags & 192L) != 0L) {
         if(viewModel != null) {
            messageLiveData = viewModel.messageDetail;
         }

         this.updateLiveDataRegistration(1, messageLiveData);
         LSCRMGetInboxMessageResponse response;
         if(messageLiveData != null) {
            response = (LSCRMGetInboxMessageResponse)messageLiveData.getValue();
         } else {
            response = message;
         }

         Date inboxMessageDate;
         if(response != null) {
            inboxMessageDate = response.inboxMessageDate;
         } else {
            inboxMessageDate = null;
         }

         if((dirtyFlags & 64L) != 0L) {
            localDate = DateFormatUtils.dateFormatLocal.format(inboxMessageDate);
         } else {
            localDate = null;
         }

         if((dirtyFlags & 128L) != 0L) {
            dateLabel = DateFormatUtils.dateFormatEnglish.format(inboxMessageDate);
         } else {
            dateLabel = null;
         }
      } else {
         dateLabel = null;
         localDate = null;
      }

      // In the local-format case localDate becomes the label; without a present message the label
      // is cleared.
      if((dirtyFlags & 2048L) != 0L) {
         if(!MtrUtils.isEnglish()) {
            dateLabel = localDate;
         }
      } else {
         dateLabel = null;
      }

      // When the message section ran without a message the date shows "-"; when the message
      // section did not run at all the label is discarded with the other message values.
      long messageBindingFlags = dirtyFlags & 14L;
      if(messageBindingFlags != 0L) {
         if(!hasMessage) {
            dateLabel = "-";
         }
      } else {
         dateLabel = null;
      }

      // Views are written only in a message pass, so a resource-state-only change (bit 1) leaves
      // texts and image untouched.
      if(messageBindingFlags != 0L) {
         TextBindingAdapter.setText(this.actionButton, buttonLabel);
         this.imageView.setVisibility(imageVisibility);
         // Requests loading of the image URL at screen width on every message pass; the visibility
         // set just above already reflects whether a URL exists.
         ViewBindings.loadImageAtScreenWidth(this.imageView, inboxMessageImg, Boolean.TRUE);
         this.buttonContainer.setVisibility(buttonVisibility);
         TextBindingAdapter.setText(this.mboundView6, content);
         TextBindingAdapter.setText(this.dateText, dateLabel);
         TextBindingAdapter.setText(this.titleText, inboxMessageTitle);
         TextBindingAdapter.setText(this.contentTitleText, contentTitle);
      }

      // Overlay update runs for bits 1, 4 or 8; resourceState is null when there is no view model
      // or the LiveData holds no value yet.
      if((dirtyFlags & 13L) != 0L) {
         LSErrorReloadOverlay.applyMergedResult(this.mboundView1, resourceState, null);
      }
   }

   /**
    * True until executeBindings clears mDirtyFlags; reads under the same lock the setters and
    * observers use.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs: bit 8 alone is enough, since both section masks (13 and 14)
         // include it.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Routes a LiveData change by its slot, 0 to the resource handler and 1 to the message handler;
    * any other slot returns false.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = this.onChangeResourceLiveData((MergedResourceLiveData)object, fieldId);
         break;
      case 1:
         changed = this.onChangeMessageLiveData((androidx.lifecycle.LiveData)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   /**
    * Stores the view model before flagging bit 4, so the next executeBindings reads it and
    * re-registers both LiveData slots against it.
    */
   public void setViewModel(InboxMessageViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      // Notifies observers with the same variable id 205 that setVariable accepts, then schedules
      // the rebind.
      this.notifyPropertyChanged(205);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only variable id 205 is accepted; any other id returns false so the caller knows it was
      // not handled, and the value is never cast.
      if(205 == variableId) {
         this.setViewModel((InboxMessageViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   static {
      // Populated once at class load, before any instance passes it to mapBindings.
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.appBar, 9);
      VIEW_IDS.put(R.id.scroll_view, 10);
      VIEW_IDS.put(R.id.content, 11);
      VIEW_IDS.put(R.id.cellAdsContainer, 12);
      VIEW_IDS.put(R.id.llAdsContainer, 13);
   }
}
