/*
 * Holds app-wide lookup data as static members of one class with no methods: string and int
 * constants, arrays of Android drawable resource ids for stickers and background gradients, and
 * arrays of color strings and font file names. Nothing here computes or checks values, and callers
 * index the arrays directly, so each array's length sets its valid index range. The arrays are
 * public and not final, so a change made through any reference is seen by every class for the life
 * of the process.
 */
package utils;

import valtemex.photocamera.R;

public class Util {
    /**
     * The stored text differs from the field name, so code that reads or writes this key must use
     * the constant rather than retype a literal.
     */
    public static final String IMAGE_URI = "current_select";
    /**
     * As a compile-time constant, this value is copied into each class that reads it when that
     * class is compiled, so changing it requires recompiling those classes as well.
     */
    public static final int STICKER_PICK_ACTIVITY = 1001;
    /**
     * Holds 14 generated resource ids for drawables c08 through c21, not loaded images; valid
     * indexes run 0 to 13, and index 0 maps to c08, not c01.
     */
    public static int[] COOL_STICKER = {
            R.drawable.c08, R.drawable.c09, R.drawable.c10, R.drawable.c11, R.drawable.c12,
            R.drawable.c13, R.drawable.c14, R.drawable.c15, R.drawable.c16, R.drawable.c17, R.drawable.c18,
            R.drawable.c19, R.drawable.c20, R.drawable.c21
    };
    /**
     * Holds 50 drawable ids, gr01 through gr50 in order, so index i refers to gr(i+1); for
     * example, index 9 is gr10.
     */
    public static int[] BG_GRADIENT = {
            R.drawable.gr01, R.drawable.gr02, R.drawable.gr03, R.drawable.gr04, R.drawable.gr05, R.drawable.gr06,
            R.drawable.gr07, R.drawable.gr08, R.drawable.gr09, R.drawable.gr10, R.drawable.gr11, R.drawable.gr12,
            R.drawable.gr13, R.drawable.gr14, R.drawable.gr15, R.drawable.gr16, R.drawable.gr17, R.drawable.gr18,
            R.drawable.gr19, R.drawable.gr20, R.drawable.gr21, R.drawable.gr22, R.drawable.gr23, R.drawable.gr24,
            R.drawable.gr25, R.drawable.gr26, R.drawable.gr27, R.drawable.gr28, R.drawable.gr29, R.drawable.gr30,
            R.drawable.gr31, R.drawable.gr32, R.drawable.gr33, R.drawable.gr34, R.drawable.gr35, R.drawable.gr36,
            R.drawable.gr37, R.drawable.gr38, R.drawable.gr39, R.drawable.gr40, R.drawable.gr41, R.drawable.gr42,
            R.drawable.gr43, R.drawable.gr44, R.drawable.gr45, R.drawable.gr46, R.drawable.gr47, R.drawable.gr48,
            R.drawable.gr49, R.drawable.gr50
    };
    /**
     * Each inner array holds two hex color strings stored without a leading '#'. There are 50
     * pairs, so valid indexes run 0 to 49. Most strings have six hex digits, but both strings in
     * the pair at index 4 have eight. The blank line and the trailing comma add no element.
     */
    public static String[][] TEXT_GRADIENT_ARRAY = {

            {"007ae1","9ffeba"},
            {"f4c4f3","fc67fa"},
            {"00c3ff","ffff1c"},
            {"ff7e5f","feb47b"},
            {"e7f2dc11","f4e9e907"},
            {"ff00cc","333399"},
            {"de6161","2657eb"},
            {"ef32d9","89fffd"},
            {"3a6186","89253e"},
            {"4ECDC4","556270"},
            {"A1FFCE","FAFFD1"},
            {"BE93C5","7BC6CC"},
            {"bdc3c7","895146"},
            {"ffd89b","19547b"},
            {"808080","3fada8"},
            {"fceabb","f8b500"},
            {"f79d00","64f38c"},
            {"cb2d3e","ef473a"},
            {"56ab2f","a8e063"},
            {"000428","004e92"},
            {"42275a","734b6d"},
            {"141E30","549875"},
            {"2C3E50","FD746C"},
            {"2C3E50","4CA1AF"},
            {"e96443","904e95"},
            {"0B486B","F56217"},
            {"00d2ff","928DAB"},
            {"2196f3","f44336"},
            {"FF5F6D","FFC371"},
            {"ff4b1f","ff9068"},
            {"16BFFD","CB3066"},
            {"EECDA3","EF629F"},
            {"1D4350","A43931"},
            {"a80077","66ff00"},
            {"f7ff00","db36a4"},
            {"ff4b1f","1fddff"},
            {"BA5370","F4E2D8"},
            {"000000","434343"},
            {"834d9b","d04ed6"},
            {"0099F7","F11712"},
            {"5A3F37","2C7744"},
            {"4DA0B0","D39D38"},
            {"5614B0","DBD65C"},
            {"C02425","F0CB35"},
            {"403A3E","BE5869"},
            {"c2e59c","64b3f4"},
            {"8E0E00","1F1C18"},
            {"76b852","8DC26F"},
            {"00C9FF","92FE9D"},
            {"fc00ff","00dbde"},
    };
    /**
     * Holds 128 single hex color strings, also stored without '#'. The rows vary in length only
     * for layout, so the array is one flat list indexed 0 to 127.
     */
    public static String[] BG_COLOR_TEXT = {
            "B71C1C", "C62828", "D32F2F", "E53935", "F44336", "EF5350", "E57373", "EF9A9A", "FFCDD2",
            "880E4F", "AD1457", "C2185B", "D81B60", "E91E63", "EC407A", "F06292", "F48FB1", "F8BBD0",
            "4A148C", "6A1B9A", "7B1FA2", "8E24AA", "9C27B0", "AB47BC", "BA68C8", "CE93D8", "E1BEE7",
            "311B92", "4527A0", "512DA8", "5E35B1", "673AB7", "7E57C2", "9575CD", "B39DDB",
            "1A237E", "283593", "3949AB", "3F51B5", "5C6BC0", "7986CB", "9FA8DA",
            "0D47A1", "1565C0", "1976D2", "1E88E5", "2196F3", "42A5F5", "64B5F6", "90CAF9",
            "01579B", "0277BD", "0288D1", "039BE5", "03A9F4", "29B6F6", "4FC3F7", "81D4FA",
            "006064", "00838F", "0097A7", "00ACC1", "00BCD4", "26C6DA", "4DD0E1", "80DEEA",
            "004D40", "00695C", "00796B", "00897B", "009688", "26A69A", "4DB6AC", "80CBC4",
            "1B5E20", "2E7D32", "388E3C", "43A047", "4CAF50", "66BB6A", "81C784", "A5D6A7",
            "33691E", "558B2F", "689F38", "7CB342", "8BC34A", "9CCC65", "AED581", "C5E1A5",
            "827717", "9E9D24", "AFB42B", "C0CA33", "CDDC39", "D4E157", "DCE775", "E6EE9C",
            "F57F17", "F9A825", "FBC02D", "FDD835", "FFEB3B", "FFEE58", "FFF176", "FFF59D",
            "3E2723", "4E342E", "5D4037", "6D4C41", "795548", "8D6E63", "A1887F", "BCAAA4",
            "212121", "424242", "616161", "757575", "9E9E9E", "BDBDBD",
            "263238", "37474F", "455A64", "546E7A", "607D8B", "78909C", "90A4AE", "B0BEC5"
    };

    /**
     * Holds 36 font file names with their .ttf or .otf extension, keeping spaces and mixed letter
     * case exactly as written. Valid indexes run 0 to 35, and the trailing comma after the last
     * name adds no element.
     */
    public static String[] font = {
            "Allura-Regular.ttf",
            "Ayuma2yk.ttf",
            "BeachmanScript.ttf",
            "Bella Donna Personal Use.ttf",
            "Christmas Snow.ttf",
            "CoarseRounded.otf",
            "Dandelion in the Spring.ttf",
            "EchinosParkScript_PERSONAL_USE_ONLY.ttf",
            "Feronia.ttf",
            "Frosting-for-Breakfast_regular.otf",
            "GreatVibes-Regular.ttf",
            "Hands-Off-Regular.otf",
            "IllusionST.ttf",
            "IntriqueScript_PersonalUse.ttf",
            "MariaElisasHand.ttf",
            "mathilde.otf",
            "Merpati Putih.ttf",
            "Mf I Love Glitter.ttf",
            "Mission-Script.otf",
            "Nickainley.ttf",
            "Painter_PERSONAL_USE_ONLY.ttf",
            "Pamega demo.otf",
            "Pretty Girls Script Demo.ttf",
            "PrimeScript_PERSONAL_USE.ttf",
            "Qraxy.otf",
            "Sareeka-demo.otf",
            "ScantypeBlack_Personal.ttf",
            "Stylish Calligraphy Demo.ttf",
            "tenderness.otf",
            "The Heart Maze Demo.ttf",
            "The Heart of Everything Demo.ttf",
            "Villa.ttf",
            "Vonique 64 Bold Italic.ttf",
            "Watermelon Script Demo.ttf",
            "Yoko Smile Regular.otf",
            "YoungandBeautiful.ttf",
    };
}
