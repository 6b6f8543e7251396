/*
 * Each subclass is one event for the sort options sheet and carries at most one final value.
 * Consumers tell the events apart by type.
 */
package app.explorer3;

import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;

import java.util.List;

/**
 * What the sort options sheet shows: its peek height, its title, the options, the option chosen,
 * or that it closed.
 */
public abstract class ListState {

    public static final class PeekHeightState extends ListState {
        public final int peekHeight;

        public PeekHeightState(int peekHeight) {
            this.peekHeight = peekHeight;
        }
    }

    public static final class TitleState extends ListState {
        public final String title;

        public TitleState(String title) {
            this.title = title;
        }
    }

    /**
     * This class holds no data; its type alone signals that the sheet closed.
     */
    public static final class ListClosed extends ListState {
    }

    public static final class ItemsState extends ListState {
        public final List<FileSortOptionsEntity> items;

        public ItemsState(List<FileSortOptionsEntity> items) {
            // The list is kept as passed, not copied, so later changes made through the caller's
            // reference show here.
            this.items = items;
        }
    }

    public static final class SortOptionSelected extends ListState {
        public final FileSortOptionsEntity sortOption;

        public SortOptionSelected(FileSortOptionsEntity sortOption) {
            this.sortOption = sortOption;
        }
    }
}
