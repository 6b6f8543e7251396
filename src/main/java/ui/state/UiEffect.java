/*
 * Closed family of one-off UI effects. Cancel and Retry are shared singletons, while
 * ApplyButtonStyles, CloseAndReturn and ShowDialog each wrap one value and compare, hash and print
 * by it.
 */
package ui.state;

import java.util.Map;

import app.branding.BaseBrandInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public abstract class UiEffect {
    public UiEffect() {}

    public UiEffect(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class ApplyButtonStyles extends UiEffect {
        public final BaseBrandInfo brandInfo;

        /**
         * Equality and hashing defer to BaseBrandInfo's own equals and hashCode, so two effects
         * match only as far as that type defines. brandInfo must be non-null for hashCode.
         */
        public ApplyButtonStyles(BaseBrandInfo brandInfo) {
            super(null);
            this.brandInfo = brandInfo;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ApplyButtonStyles) {
                    return e0_2.b(this.brandInfo, ((ApplyButtonStyles) obj).brandInfo);
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.brandInfo.hashCode();
        }

        public String toString() {
            return "ApplyButtonStyles(brandInfo=" + this.brandInfo + ")";
        }
    }

    /**
     * Cancel, like Retry, has no state and no equals override, so use INSTANCE for matching.
     */
    public static final class Cancel extends UiEffect {
        public static final Cancel INSTANCE = new Cancel();

        public Cancel() {
            super(null);
        }
    }

    public static final class CloseAndReturn extends UiEffect {
        public final Map<String, Object> resultMap;

        public CloseAndReturn(Map<String, ? extends Object> resultMap) {
            super(null);
            // The unchecked cast only changes the static type, and the same map object is kept, so
            // the caller's later edits change this effect's equality and hash. Treat the map as
            // read-only, since its declared type would allow inserting values the original map's
            // value type does not permit.
            this.resultMap = (Map<String, Object>) resultMap;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CloseAndReturn) {
                    return e0_2.b(this.resultMap, ((CloseAndReturn) obj).resultMap);
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.resultMap.hashCode();
        }

        public String toString() {
            return "CloseAndReturn(resultMap=" + this.resultMap + ")";
        }
    }

    public static final class Retry extends UiEffect {
        public static final Retry INSTANCE = new Retry();

        public Retry() {
            super(null);
        }
    }

    public static final class ShowDialog extends UiEffect {
        public final int id;

        /**
         * Accepts any int; ShowDialog(7) equals another ShowDialog(7), and both hash to 7.
         */
        public ShowDialog(int id) {
            super(null);
            this.id = id;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ShowDialog) {
                    return this.id == ((ShowDialog) obj).id;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Integer.hashCode(this.id);
        }

        public String toString() {
            return "ShowDialog(id=" + this.id + ")";
        }
    }
}
