/*
 * Sorts an int array in ascending order, in place, with bubble sort; a null array is left alone.
 */
package com.norvinix.carmaster.utils;

/**
 * 冒泡排序
 */
public class BubbleSort {

    /**
     * 升序排序（原数组上排序）
     */
    public static void sort(int[] array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length - 1; i++) {
            boolean swapped = false;
            for (int j = 0; j < array.length - 1 - i; j++) {
                if (array[j] > array[j + 1]) {
                    int temp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                    swapped = true;
                }
            }
            // A pass with no swap means the array is in order, so [1, 2, 3] stops after one pass.
            if (!swapped) {
                break;
            }
        }
    }
}
