/*
 * Static lookup tables of drawable resource ids and color strings that other classes index by
 * position. The arrays are public and not final, so any class can replace or edit their entries,
 * and every reader sees the change.
 */
package utils;

import valtemex.photocamera.R;

public class Assets {

    /**
     * Eleven entries: the cross drawable at index 0, then f1 to f10, so f(n) sits at index n.
     */
    public static Integer[] frameArrary = {R.drawable.cross,R.drawable.f1,R.drawable.f2,R.drawable.f3
            ,R.drawable.f4,R.drawable.f5,R.drawable.f6,R.drawable.f7,R.drawable.f8,R.drawable.f9,R.drawable.f10};


    /**
     * Same layout as frameArrary: cross at index 0 and bg01 to bg10 at indexes 1 to 10, so both
     * lists share their first entry.
     */
    public static Integer[] bgdrawableArray = {R.drawable.cross,R.drawable.bg01,R.drawable.bg02,R.drawable.bg03
            ,R.drawable.bg04,R.drawable.bg05,R.drawable.bg06,R.drawable.bg07,R.drawable.bg08,R.drawable.bg09,R.drawable.bg10};

    /**
     * Twelve entries, wall1box to wall12box, at indexes 0 to 11.
     */
    public static Integer[] wallbox = {R.drawable.wall1box
            ,R.drawable.wall2box
            ,R.drawable.wall3box
            ,R.drawable.wall4box
            ,R.drawable.wall5box
            ,R.drawable.wall6box
            ,R.drawable.wall7box
            ,R.drawable.wall8box
            ,R.drawable.wall9box
            ,R.drawable.wall10box
            ,R.drawable.wall11box
            ,R.drawable.wall12box
    };

    /**
     * Fourteen ids from c08 to c21, so index 0 holds c08 and index 13 holds c21.
     */
    public static int[] COOL_STICKER = new int[]{

            R.drawable.c08, R.drawable.c09, R.drawable.c10,R.drawable.c11, R.drawable.c12, R.drawable.c13,R.drawable.c14, R.drawable.c15, R.drawable.c16,R.drawable.c17,
        R.drawable.c18, R.drawable.c19,R.drawable.c20,R.drawable.c21
    };
    /**
     * Four entries alternating between two drawables, so indexes 0 and 2 give the same image, and
     * so do 1 and 3.
     */
    public static int[] thumbnail = new int[]{

            R.drawable.forthumbnail,R.drawable.forthumbnail1,R.drawable.forthumbnail,R.drawable.forthumbnail1
    };

    /**
     * 128 six-digit hexadecimal strings with no leading # sign, laid out in 16 runs of 6 to 9
     * entries each.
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

}
