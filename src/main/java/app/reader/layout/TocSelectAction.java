package app.reader.layout;

import com.cydator.reader.data.model.TocEntry;

import java.util.List;

public final class TocSelectAction implements kotlin.jvm.functions.Function1 {
    public final List tocEntries;
    public final int index;
    public final androidx.compose.runtime.MutableState selectedTocItem;

    public TocSelectAction(List tocEntries, int index, androidx.compose.runtime.MutableState selectedTocItem) {
        this.tocEntries = tocEntries;
        this.index = index;
        this.selectedTocItem = selectedTocItem;
    }

    @Override
    public final Object invoke(Object var) {
        Integer offset = (Integer) var;
        // Unboxes only to fail fast on null.
        offset.intValue();
        // Out-of-range indexes give null, which leaves the selection unchanged.
        TocEntry tocEntries = (TocEntry) z2.l_2.y(this.index, this.tocEntries);
        if (tocEntries != null) {
            String id = tocEntries.getId();
            kotlin.Pair selectedTocItem = new kotlin.Pair(id, offset);
            this.selectedTocItem.setValue(selectedTocItem);
        }

        return kotlin.Unit.INSTANCE;
    }
}
