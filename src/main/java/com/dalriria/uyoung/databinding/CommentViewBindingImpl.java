/*
 * Binds one comment item layout to a CommentBean. The constructor finds the views once,
 * setCommentModel stores the bean and asks for a rebind, and executeBindings later copies the
 * bean's avatar URL, content, time and username into the views. State passes between these calls
 * through mDirtyFlags, which is guarded by synchronizing on this: bit 0x1 marks a new comment
 * model and bit 0x2 marks a full invalidation. executeBindings reads and clears the flags in one
 * locked step, then writes the views only if either bit was set.
 */
package com.dalriria.uyoung.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.baselib.BR;
import com.dalriria.uyoung.R;

public class CommentViewBindingImpl extends CommentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only commentPics is found by id, and it lands in slot 5 of the bindings array; slots 1
        // to 4 hold the four views that executeBindings writes, and slot 0 holds the root.
        sViewsWithIds.put(R.id.commentPics, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the instance counts as dirty until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CommentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are resolved in a single pass over the layout; the private constructor then
        // casts slots 1, 4, 3, 5 and 2 into the superclass's field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommentViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[5], (android.widget.TextView) bindings[2]
        );
        // Clears the tags that were used to locate these views while mapping them into slots.
        commentAvatar.setTag(null);
        commentContent.setTag(null);
        commentDate.setTag(null);
        commentUserName.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings fills every bound view even if no comment model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full invalidation replaces any pending bits; 0x2 on
            // its own still passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only commentModel is handled; any other id returns false so the caller knows the
        // variable was not applied, and a value that is not a CommentBean fails the cast with
        // ClassCastException.
        if (BR.commentModel == variableId) {
            setCommentModel((com.dalriria.uyoung.beans.response.CommentBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCommentModel(@Nullable com.dalriria.uyoung.beans.response.CommentBean CommentModel) {
        // Null is accepted: the next pass then writes null to the three text views and passes a
        // null URL to the avatar loader.
        this.mCommentModel = CommentModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commentModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentModelShowTime = null;
        java.lang.String commentModelHeadUrl = null;
        java.lang.String commentModelUsername = null;
        com.dalriria.uyoung.beans.response.CommentBean commentModel = mCommentModel;
        java.lang.String commentModelContent = null;

        // Either bit triggers the reads; for example, flags of 0x2 give 0x2 & 0x3 = 0x2, which is
        // nonzero, and with a null model all four strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (commentModel != null) {
                // read commentModel.show_time
                commentModelShowTime = commentModel.getShow_time();
                // read commentModel.head_url
                commentModelHeadUrl = commentModel.getHead_url();
                // read commentModel.username
                commentModelUsername = commentModel.getUsername();
                // read commentModel.content
                commentModelContent = commentModel.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder drawable is loaded from the avatar view's context on every pass and
            // is passed to loadCommentListAvatar together with the URL.
            com.common.baselib.util.DataBindingHelper.loadCommentListAvatar(this.commentAvatar, commentModelHeadUrl, AppCompatResources.getDrawable(commentAvatar.getContext(), R.drawable.ic_comment_avatar));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentContent, commentModelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentDate, commentModelShowTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentUserName, commentModelUsername);
        }
    }
}
