package com.google.zxing.f.c;

final class MaskUtil {

    // Penalty for each 2x2 block of cells with the same value.
    static int b(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;

        // Count each 2x2 block with same value.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }
        // Overlapping blocks each count, so a 3x3 area of one value holds four blocks and scores
        // 12.
        return 3 * penalty;
    }

    // Penalty for each 1011101 pattern with four light cells on one side, in rows and columns.
    static int c(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;

        // 10111010000
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];  // We can at least optimize this access
                // Testing x + 6 < width first keeps the seven cell reads in range. The four-cell
                // light check may run past either edge.
                if (x + 6 < width &&
                        arrayY[x] == 1 &&
                        arrayY[x + 1] == 0 &&
                        arrayY[x + 2] == 1 &&
                        arrayY[x + 3] == 1 &&
                        arrayY[x + 4] == 1 &&
                        arrayY[x + 5] == 0 &&
                        arrayY[x + 6] == 1 &&
                        (a(arrayY, x - 4, x) || a(arrayY, x + 7, x + 11))) {
                    penalty++;
                }
                if (y + 6 < height &&
                        array[y][x] == 1 &&
                        array[y + 1][x] == 0 &&
                        array[y + 2][x] == 1 &&
                        array[y + 3][x] == 1 &&
                        array[y + 4][x] == 1 &&
                        array[y + 5][x] == 0 &&
                        array[y + 6][x] == 1 &&
                        (a(array, x, y - 4, y) || a(array, x, y + 7, y + 11))) {
                    penalty++;
                }
            }
        }
        // A match with light cells on both sides still counts only once per direction.
        return 40 * penalty;
    }

    // True when no cell in [from, to) of the row is dark; out-of-range cells count as light.
    private static boolean a(byte[] array, int from, int to) {
        for (int idx = from; idx < to; idx++) {
            // The index is range-checked before the read, so from may be negative and to may pass
            // the end.
            if (idx >= 0 && idx < array.length && array[idx] == 1) {
                return false;
            }
        }
        return true;
    }

    // True when no cell in rows [from, to) of the column is dark; out-of-range cells count as light.
    private static boolean a(byte[][] array, int idx, int from, int to) {
        for (int y = from; y < to; y++) {
            if (y >= 0 && y < array.length && array[y][idx] == 1) {
                return false;
            }
        }
        return true;
    }

    // Penalty for how far the share of dark cells is from one half.
    static int d(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int blackCount = 0;

        for (int y = 0; y < height; y++) {
            byte[] arrayY = array[y];  // We can at least optimize this access
            for (int x = 0; x < width; ++x) {
                if (arrayY[x] == 1) {
                    blackCount++;
                }
            }
        }

        int size = matrix.getHeight() * matrix.getWidth();
        // Integer math drops the remainder at each step. For example, 60 dark of 100 gives |120 -
        // 100| * 10 / 100 * 10 = 20, while 54 of 100 gives 0. A zero-size matrix throws
        // ArithmeticException.
        return Math.abs(2 * blackCount - size) * 10 / size * 10;
    }

    // Whether the mask pattern applies to the cell at column j, row i.
    static boolean a(int maskPattern, int j, int i) {
        int temp;

        switch (maskPattern) {
            case 0:
                temp = (i + j) & 0x1;
                break;
            case 1:
                temp = i & 0x1;
                break;
            case 2:
                temp = j % 3;
                break;
            case 3:
                temp = (i + j) % 3;
                break;
            case 4:
                temp = (i / 2 + j / 3) & 0x1;
                break;
            case 5:
                temp = i * j;
                // The result is 0 only when i * j is both even and a multiple of 3.
                temp = (temp & 0x1) + (temp % 3);
                break;
            case 6:
                temp = i * j;
                temp = (((temp & 0x1) + (temp % 3)) & 0x1);
                break;
            case 7:
                temp = (i * j) % 3;
                temp = (((i + j) & 0x1) + temp) & 0x1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return temp == 0;
    }

    // Penalty for runs of five or more same-valued cells, in rows and in columns.
    static int a(ByteMatrix matrix) {
        return a(matrix, true) + a(matrix, false);
    }


    /**
     * Sums the penalty for runs of five or more same-valued cells along rows
     * (horizontal) or along columns.
     */
    private static int a(ByteMatrix matrix, boolean horizontal) {
        // area is the number of lines scanned and elements the cells per line. The loop names
        // column and row keep these roles in both directions.
        int area = horizontal ? matrix.getHeight() : matrix.getWidth();
        int elements = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();

        int cost = 0;

        for (int column = 0; column < area; column++) {
            int run = 0;
            // Because run starts at 0, it is 1 after the first cell whatever that cell holds.
            byte last = -1;

            for (int row = 0; row < elements; ++row) {
                byte value = horizontal ? array[column][row] : array[row][column];

                if (value == last) {
                    run++;
                } else {
                    if (run >= 5) {
                        // A run of 5 costs 3 and each extra cell adds 1, so a run of 7 costs 5.
                        cost += run - 5 + 3;
                    }

                    run = 1;
                    last = value;
                }
            }

            // A run that reaches the end of the line has no change of value after it, so it is
            // scored here.
            if (run >= 5) {
                cost += run - 5 + 3;
            }
        }

        return cost;
    }
}
