package app.core;

/** Formats course prices in rupees. */
public class PriceFormatter {

    private static final PriceFormatter INSTANCE = new PriceFormatter();

    public static PriceFormatter getInstance() {
        return INSTANCE;
    }

    public String formatPrice(String price) {
        return InitialsGenerator.getInstance().formatPrice(price);
    }

    public String formatPrice(String price, int decimals) {
        return InitialsGenerator.getInstance().formatPriceWithDecimals(price, decimals);
    }
}
