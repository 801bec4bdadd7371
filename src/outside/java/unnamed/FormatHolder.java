package unnamed;

public final class FormatHolder {
    public final Fw0 format;

    /**
     * The format is passed to Uu0.j under the name "format" before it is stored.
     */
    public FormatHolder(Fw0 format) {
        Uu0.j(format, "format");
        this.format = format;
    }
}
