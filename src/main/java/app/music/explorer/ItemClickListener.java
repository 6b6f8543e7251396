/*
 * Click callback for one track row. Called with the clicked View, it requires a non-null view,
 * then passes the captured MusicFileEntity to the holder's view model through onMusicClicked. The
 * entity is fixed at construction, so a holder showing a new track needs a new listener.
 */
package app.music.explorer;

import android.view.View;

import com.calrizo.music.domain.entity.MusicFileEntity;

import kotlin.Unit;

import app.functional.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener extends Lambda implements Function1 {
    public final MusicFileEntity $entity;
    public final MusicPlayerListAdapter.TrackViewHolder this$0;

    public ItemClickListener(MusicPlayerListAdapter.TrackViewHolder trackViewHolder, MusicFileEntity musicFileEntity) {
        super(1);
        this.this$0 = trackViewHolder;
        this.$entity = musicFileEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        this.this$0.getViewModel().onMusicClicked(this.$entity);
        return Unit.INSTANCE;
    }
}
