/*
 * Maps the area-level wire numbers 0 to 5 onto constants, with UNRECOGNIZED for any other number.
 * forNumber does the lookup and returns null for unknown numbers. The value map, the verifier and
 * the deprecated valueOf all go through it, and AlgorithmModelData.getAreaLevel turns its null
 * into UNRECOGNIZED.
 */
package com.google.protobuf.model;

import com.google.protobuf.Internal;

public enum ModelDataResponseBean$AreaLevel implements Internal.EnumLite {
    TILE(0),
    LINK(1),
    CITY(2),
    GLOBAL(3),
    CUSTOM(4),
    POINT(5),
    /**
     * Its -1 is never handed out, because getNumber throws for this constant.
     */
    UNRECOGNIZED(-1);

    public static final int CITY_VALUE = 2;
    public static final int CUSTOM_VALUE = 4;
    public static final int GLOBAL_VALUE = 3;
    public static final int LINK_VALUE = 1;
    public static final int POINT_VALUE = 5;
    public static final int TILE_VALUE = 0;
    /**
     * Filled in the static block with an adapter that delegates to forNumber.
     */
    private static final Internal.EnumLiteMap<ModelDataResponseBean$AreaLevel> internalValueMap;
    private final int value;

    public static final class AreaLevelVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new AreaLevelVerifier();

        private AreaLevelVerifier() {
        }

        /**
         * True for exactly the numbers 0 to 5, which are the ones forNumber maps.
         */
        public boolean isInRange(int i) {
            return null != forNumber(i);
        }
    }

    static {
        internalValueMap = new Internal.EnumLiteMap<ModelDataResponseBean$AreaLevel>() {
            @Override
            public ModelDataResponseBean$AreaLevel findValueByNumber(int i) {
                return ModelDataResponseBean$AreaLevel.forNumber(i);
            }
        };
    }

    @Deprecated
    public static ModelDataResponseBean$AreaLevel valueOf(int value2) {
        return forNumber(value2);
    }

    private ModelDataResponseBean$AreaLevel(int value2) {
        this.value = value2;
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        // Throws for UNRECOGNIZED, so its -1 is never reported as a real number.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    public static ModelDataResponseBean$AreaLevel forNumber(int value2) {
        if (value2 == 0) {
            return TILE;
        }
        if (value2 == 1) {
            return LINK;
        }
        if (value2 == 2) {
            return CITY;
        }
        if (value2 == 3) {
            return GLOBAL;
        }
        if (value2 == 4) {
            return CUSTOM;
        }
        // Any number that fails the checks above and is not 5 gives null. For example, both 6 and
        // -1 return null.
        if (value2 != 5) {
            return null;
        }
        return POINT;
    }

    public static Internal.EnumLiteMap<ModelDataResponseBean$AreaLevel> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return AreaLevelVerifier.INSTANCE;
    }
}
