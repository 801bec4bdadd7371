/*
 * Immutable holder that keeps a MaterialButton, a View named emptyView and a RecyclerView together
 * so they travel as one value.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ChatLayoutViews
{
	public final MaterialButton button;
	public final View emptyView;
	public final RecyclerView recyclerView;

	public ChatLayoutViews(MaterialButton button, View emptyView, RecyclerView recyclerView)
	{
		this.button = button;
		this.emptyView = emptyView;
		this.recyclerView = recyclerView;
	}
}
