package app.core;

/** Formats amounts in rupees. */
public class CurrencyFormatter {

    private static final CurrencyFormatter INSTANCE = new CurrencyFormatter();

    public static CurrencyFormatter getInstance() {
        return INSTANCE;
    }

    public String formatPrice(String price) {
        return InitialsGenerator.getInstance().formatPrice(price);
    }
}
