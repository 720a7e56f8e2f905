/*
 * Maps Android data binding layout resource ids and view tags to binding classes for nine layouts,
 * and maps binding variable ids to their names. A layout id is first turned into a local number
 * from 1 to 9 through layoutIds, and that number picks the switch case in getDataBinder. The root
 * view's tag must then equal that layout's tag string, or construction fails. getLayoutId goes the
 * other way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * reads InnerBrLookup. All tables are static, filled once in static initializers and afterwards
 * only read.
 */
package com.calvotor.mage2;

import databinding.AuthorListItemBinding;
import databinding.NoticeListItemForTitleDetailBinding;
import databinding.ItemLoginBonusGiftPointBinding;
import databinding.ItemLoginBonusGiftPointSmallBinding;
import databinding.TitleDetailTicketContentsBinding;
import databinding.ItemLoginBonusGiftTicketBinding;
import databinding.ItemLoginBonusGiftTicketSmallBinding;
import databinding.TopBlockHeaderBinding;
import databinding.TopBonusEpisodeBinding;

import jp.co.jalvozo.android.magazinepocket.R;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Keys are layout resource ids and values are local case numbers 1 to 9. The value 0 is never
     * stored, so it can mean "absent", because SparseIntArray.get returns 0 for a missing key.
     */
    public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(9);
    static {
        layoutIds.put(R.layout.author_list_item, 1);
        layoutIds.put(R.layout.item_login_bonus_gift_point, 2);
        layoutIds.put(R.layout.item_login_bonus_gift_point_small, 3);
        layoutIds.put(R.layout.item_login_bonus_gift_ticket, 4);
        layoutIds.put(R.layout.item_login_bonus_gift_ticket_small, 5);
        layoutIds.put(R.layout.notice_list_item_for_title_detail, 6);
        layoutIds.put(R.layout.title_detail_ticket_contents, 7);
        layoutIds.put(R.layout.top_block_header, 8);
        layoutIds.put(R.layout.top_bonus_episode, 9);
    }
    @Override
    public final java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
        // For a layout id not in layoutIds this yields 0, the check below fails, and the method
        // returns null instead of throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // A missing tag throws a RuntimeException before any case is tried, since the tag is
            // what each case compares against.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // Example: R.layout.top_block_header maps to 8, so a view tagged
            // "layout/top_block_header_0" gets a TopBlockHeaderBinding. Any other tag reaching
            // case 8 throws IllegalArgumentException with the received tag in the message.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/author_list_item_0".equals(tag)) {
                        return new AuthorListItemBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for author_list_item is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/item_login_bonus_gift_point_0".equals(tag)) {
                        return new ItemLoginBonusGiftPointBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for item_login_bonus_gift_point is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/item_login_bonus_gift_point_small_0".equals(tag)) {
                        return new ItemLoginBonusGiftPointSmallBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for item_login_bonus_gift_point_small is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/item_login_bonus_gift_ticket_0".equals(tag)) {
                        return new ItemLoginBonusGiftTicketBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for item_login_bonus_gift_ticket is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/item_login_bonus_gift_ticket_small_0".equals(tag)) {
                        return new ItemLoginBonusGiftTicketSmallBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for item_login_bonus_gift_ticket_small is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/notice_list_item_for_title_detail_0".equals(tag)) {
                        return new NoticeListItemForTitleDetailBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for notice_list_item_for_title_detail is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/title_detail_ticket_contents_0".equals(tag)) {
                        return new TitleDetailTicketContentsBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for title_detail_ticket_contents is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/top_block_header_0".equals(tag)) {
                        return new TopBlockHeaderBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for top_block_header is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/top_bonus_episode_0".equals(tag)) {
                        return new TopBonusEpisodeBinding(view, component);
                    }
                    throw new java.lang.IllegalArgumentException("The tag for top_bonus_episode is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIds, since every case 1 to 9 either
        // returns or throws.
        return null;
    }
    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup, so views[0] below is never read from
        // an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and a null tag throws. With no switch after
            // the check, a mapped layout with a tagged first view still ends in null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 without a map lookup.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unknown tags also give 0, the same value as for a null tag, so a caller cannot tell the
        // two apart.
        return tmpVal == null ? 0 : tmpVal;
    }
    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not stored in InnerBrLookup, and that null is
        // returned unchanged.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }
    /**
     * Binding variable names indexed by local id: 0 is "_all", 1 is "param" and 2 is "viewModel".
     */
    public static final class InnerBrLookup {
        public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "param");
            sKeys.put(2, "viewModel");
        }
    }
    /**
     * Each tag string that getDataBinder accepts maps here to the same layout resource id, so this
     * table and the switch cases must change together.
     */
    public static final class InnerLayoutIdLookup {
        public static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(9);
        static {
            sKeys.put("layout/author_list_item_0", R.layout.author_list_item);
            sKeys.put("layout/item_login_bonus_gift_point_0", R.layout.item_login_bonus_gift_point);
            sKeys.put("layout/item_login_bonus_gift_point_small_0", R.layout.item_login_bonus_gift_point_small);
            sKeys.put("layout/item_login_bonus_gift_ticket_0", R.layout.item_login_bonus_gift_ticket);
            sKeys.put("layout/item_login_bonus_gift_ticket_small_0", R.layout.item_login_bonus_gift_ticket_small);
            sKeys.put("layout/notice_list_item_for_title_detail_0", R.layout.notice_list_item_for_title_detail);
            sKeys.put("layout/title_detail_ticket_contents_0", R.layout.title_detail_ticket_contents);
            sKeys.put("layout/top_block_header_0", R.layout.top_block_header);
            sKeys.put("layout/top_bonus_episode_0", R.layout.top_bonus_episode);
        }
    }
}
