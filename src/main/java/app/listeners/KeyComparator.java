/*
 * One Comparator class whose type field picks among unrelated orderings. These cover reservation
 * start dates, magazine categories, ad task priorities, cache timestamps, purchase limits, episode
 * indexes, charset ranks, pair floats and dates, map keys, constructor arities, activity
 * transitions and entry positions. Most cases extract one key from each argument and pass both to
 * AppUtils.compareNullable; swapping the arguments gives the reversed variant. Cases 18 and 19
 * hand off to ComicIdComparator with the same type.
 */
package app.listeners;

import app.ads2.AdCacheEntry;
import app.ads2.AdLoadTask;
import app.comic.ComicDetail2;
import app.comic.ViewedComicReservationToast;
import kotlin.Pair;
import app.data.SortableEntry;
import app.support.AppUtils;
import app.text.CharsetRanking;

import com.google.android.gms.analytics.zzj;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;
import com.calvotor.mage2.generated.model.Episode;
import com.calvotor.mage2.generated.model.Magazine;
import com.calvotor.mage2.generated.model.PurchaseLimit;

import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

public final class KeyComparator implements Comparator {

    /**
     * Fixed at construction; it must match the runtime class of the compared elements or the casts
     * throw ClassCastException. Any value not listed, including those above 21, uses the
     * SortableEntry ordering.
     */
    public final int type;

    public KeyComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return AppUtils.compareNullable(((ViewedComicReservationToast) obj).startDate, ((ViewedComicReservationToast) obj2).startDate);
            case 1:
                return AppUtils.compareNullable(((Magazine) ((Pair) obj).getFirst()).getMagazineCategoryId(), ((Magazine) ((Pair) obj2).getFirst()).getMagazineCategoryId());
            case 2:
                // Subtracts obj's priority from obj2's, so higher priority sorts first: priorities
                // 5 for obj and 2 for obj2 give 2 - 5 = -3, placing obj ahead.
                return ((AdLoadTask) ((Runnable) obj2)).request.priority() - ((AdLoadTask) ((Runnable) obj)).request.priority();
            case 3:
                AdCacheEntry adCacheEntry = (AdCacheEntry) obj;
                AdCacheEntry adCacheEntry2 = (AdCacheEntry) obj2;
                // Long.compare orders cache entries by ascending timestamp without subtracting the
                // longs.
                return Long.compare(adCacheEntry.timestamp, adCacheEntry2.timestamp);
            case 4:
                return AppUtils.compareNullable(((PurchaseLimit) obj).getJpy(), ((PurchaseLimit) obj2).getJpy());
            case 5:
                // Cases 5 and 7 pass the episode indexes in argument order, while cases 6 and 8
                // swap them, so each pair gives opposite orderings.
                return AppUtils.compareNullable(((Episode) obj).getIndex(), ((Episode) obj2).getIndex());
            case 6:
                return AppUtils.compareNullable(((Episode) obj2).getIndex(), ((Episode) obj).getIndex());
            case 7:
                return AppUtils.compareNullable(((Episode) obj).getIndex(), ((Episode) obj2).getIndex());
            case 8:
                return AppUtils.compareNullable(((Episode) obj2).getIndex(), ((Episode) obj).getIndex());
            case 9:
                return AppUtils.compareNullable(CharsetRanking.rank((Charset) obj), CharsetRanking.rank((Charset) obj2));
            case 10:
                // obj2's Float is passed first, so pairs sort by their second value opposite to
                // argument order; cases 16 and 17 form the same forward and reversed pair for Date
                // seconds.
                return AppUtils.compareNullable((Float) ((Pair) obj2).getSecond(), (Float) ((Pair) obj).getSecond());
            case 11:
                zzj left = (zzj) obj;
                zzj right = (zzj) obj2;
                // Orders by the canonical name of each element's runtime class rather than by any
                // field, so two instances of the same class compare as 0.
                return left.getClass().getCanonicalName().compareTo(right.getClass().getCanonicalName());
            case 12:
                return AppUtils.compareNullable(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b_2) obj).a,
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.b_2) obj2).a);
            case 13:
                return AppUtils.compareNullable(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.a_2) obj).b,
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.a_2) obj2).b);
            case 14:
                return AppUtils.compareNullable(((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2) obj).b,
                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.m_2) obj2).b);
            case 15:
                return AppUtils.compareNullable((Comparable) ((Map.Entry) obj).getKey(), (Comparable) ((Map.Entry) obj2).getKey());
            case 16:
                return AppUtils.compareNullable((Date) ((Pair) obj).getSecond(), (Date) ((Pair) obj2).getSecond());
            case 17:
                return AppUtils.compareNullable((Date) ((Pair) obj2).getSecond(), (Date) ((Pair) obj).getSecond());
            // Moved out as app.viewmodel2.ComicIdComparator.
            case 18:
            case 19:
                return new app.viewmodel2.ComicIdComparator(this.type).compare(obj, obj2);
            case 20:
                // Swapped arguments put constructors with more parameters first: with a
                // 3-parameter constructor as obj and a 1-parameter one as obj2, the call is
                // compareNullable(1, 3).
                return AppUtils.compareNullable(((Constructor) obj2).getParameterTypes().length, ((Constructor) obj).getParameterTypes().length);
            case 21:
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                Preconditions.i(activityTransition);
                Preconditions.i(activityTransition2);
                // Field a decides first and b is consulted only when the a values are equal; a
                // values 2 and 3 return -1 whatever b holds, with fixed -1 and 1 instead of a
                // difference.
                int activityType = activityTransition.a;
                int otherActivityType = activityTransition2.a;
                if (activityType != otherActivityType) {
                    return activityType < otherActivityType ? -1 : 1;
                }
                int transitionType = activityTransition.b;
                int otherTransitionType = activityTransition2.b;
                if (transitionType != otherTransitionType) {
                    return transitionType < otherTransitionType ? -1 : 1;
                }
                return 0;
            default:
                // Ascending position by difference: positions 4 and 1 return 3, putting the second
                // entry first.
                return ((SortableEntry) obj).position - ((SortableEntry) obj2).position;
        }
    }
}
