package app.reader.layout;

import com.cydator.reader.data.model.TocEntry;

import java.util.List;

/**
 * The footnote-mark tap of the chapter at index in tocEntries: sets selectedNote to (chapter id,
 * note number); an index outside the contents leaves it unchanged.
 */
public final class TocSelectAction implements kotlin.jvm.functions.Function1 {
    public final List tocEntries;
    public final int index;
    public final androidx.compose.runtime.MutableState selectedNote;

    public TocSelectAction(List tocEntries, int index, androidx.compose.runtime.MutableState selectedNote) {
        this.tocEntries = tocEntries;
        this.index = index;
        this.selectedNote = selectedNote;
    }

    @Override
    public final Object invoke(Object number) {
        Integer noteNumber = (Integer) number;
        // Unboxes only to fail fast on null.
        noteNumber.intValue();
        // Out-of-range indexes give null, which leaves the selection unchanged.
        TocEntry entry = (TocEntry) kotlin.collections.CollectionsKt.getOrNull(this.tocEntries, this.index);
        if (entry != null) {
            String id = entry.getId();
            this.selectedNote.setValue(new kotlin.Pair(id, noteNumber));
        }

        return kotlin.Unit.INSTANCE;
    }
}
