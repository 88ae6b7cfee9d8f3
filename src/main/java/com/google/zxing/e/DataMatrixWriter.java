/*
 * Encodes a string as an ECC 200 Data Matrix symbol and returns it as a BitMatrix. encode checks
 * the input and reads the shape and size hints. It then turns the text into codewords with
 * HighLevelEncoder, picks a symbol size with SymbolInfo.lookup, appends error correction and
 * places the bits with DefaultPlacement. addRegionBorders wraps each data region in its border
 * pattern, and scale enlarges the result by a whole-number factor and centres it in the requested
 * size.
 */
package com.google.zxing.e;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
    /**
     * Uses the largest whole-number scale at which the symbol fits both axes. For example, a 12x12
     * symbol in 100x80 gets min(8, 6) = 6 and is drawn as 72x72 at left 14 and top 4. If either
     * requested dimension is smaller than the symbol, the output is exactly the symbol size with
     * no offset.
     */
    private static BitMatrix scale(ByteMatrix bitMatrix, int width, int height) {
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);
        int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        int left = (outputWidth - (matrixWidth * scale)) / 2;
        int top = (outputHeight - (matrixHeight * scale)) / 2;
        BitMatrix output;
        if (height < matrixHeight || width < matrixWidth) {
            output = new BitMatrix(matrixWidth, matrixHeight);
            left = 0;
            top = 0;
        } else {
            output = new BitMatrix(width, height);
        }
        output.clear();
        int inputY = 0;
        int outputY = top;
        while (inputY < matrixHeight) {
            int inputX = 0;
            int outputX = left;
            while (inputX < matrixWidth) {
                if (bitMatrix.get(inputX, inputY) == 1) {
                    // Each dark module becomes one scale-by-scale square; light modules stay
                    // cleared.
                    output.setRegion(outputX, outputY, scale, scale);
                }
                inputX++;
                outputX += scale;
            }
            inputY++;
            outputY += scale;
        }
        return output;
    }

    /**
     * Interleaves placed data with region borders. Each block of symbolInfo.matrixHeight rows gets
     * an alternating row above it and a solid row below it. Each region gets a solid column on its
     * left and a column on its right that is dark on even rows.
     */
    private static BitMatrix addRegionBorders(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
        // The data width and height count only placed bits, while the matrix below is the full
        // symbol size including borders.
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
        int matrixY = 0;
        // y and p index the placement grid, while matrixY and the x counters index the output
        // matrix and run ahead of them by the border rows and columns already written.
        for (int y = 0; y < symbolHeight; y++) {
            // The first data row of each region block is preceded by a row where even output
            // columns are dark.
            if (y % symbolInfo.matrixHeight == 0) {
                int x = 0;
                for (int p2 = 0; p2 < symbolInfo.getSymbolWidth(); p2++) {
                    matrix.set(x, matrixY, p2 % 2 == 0);
                    x++;
                }
                matrixY++;
            }
            int x2 = 0;
            for (int p = 0; p < symbolWidth; p++) {
                // A solid column goes before the first data column of each region. After the
                // region's last column, a column is dark only on even data rows.
                if (p % symbolInfo.matrixWidth == 0) {
                    matrix.set(x2, matrixY, true);
                    x2++;
                }
                matrix.set(x2, matrixY, placement.getBit(p, y));
                x2++;
                if (p % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
                    matrix.set(x2, matrixY, y % 2 == 0);
                    x2++;
                }
            }
            matrixY++;
            if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
                int x3 = 0;
                for (int p3 = 0; p3 < symbolInfo.getSymbolWidth(); p3++) {
                    matrix.set(x3, matrixY, true);
                    x3++;
                }
                matrixY++;
            }
        }
        // The bordered matrix has symbolInfo's full width and height, and scale fits it to the
        // requested pixels.
        return scale(matrix, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        } else {
            Dimension dimensionToEncode;
            // After the hint block, minSize holds the MIN_SIZE hint and dimensionToEncode holds
            // the MAX_SIZE hint. Either may be null, and with no hints the shape stays FORCE_NONE.
            Dimension minSize = null;
            SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
            if (hints != null) {
                SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
                if (requestedShape != null) {
                    shape = requestedShape;
                }
                Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
                if (requestedMinSize != null) {
                    // dimensionToEncode carries the minimum only briefly and is handed to minSize
                    // in both branches below.
                    dimensionToEncode = requestedMinSize;
                } else {
                    dimensionToEncode = null;
                }
                Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
                if (requestedMaxSize != null) {
                    minSize = dimensionToEncode;
                    dimensionToEncode = requestedMaxSize;
                } else {
                    minSize = dimensionToEncode;
                    dimensionToEncode = null;
                }
            } else {
                dimensionToEncode = null;
            }
            // The same shape and size bounds go to both the encoder and the symbol lookup, so both
            // work against the same constraints.
            String encodedContents = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, dimensionToEncode);
            // The symbol is chosen from the number of encoded codewords together with the shape
            // and size bounds.
            SymbolInfo symbolInfo = SymbolInfo.lookup(encodedContents.length(), shape, minSize, dimensionToEncode, true);
            // Error correction codewords are appended before placement, which lays the bits into a
            // grid of the symbol's data width and height.
            DefaultPlacement placement = new DefaultPlacement(ErrorCorrection.encodeECC200(encodedContents, symbolInfo), symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
            placement.place();
            return addRegionBorders(placement, symbolInfo, width, height);
        }
    }
}
