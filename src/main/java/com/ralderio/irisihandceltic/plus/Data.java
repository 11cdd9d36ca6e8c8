package com.ralderio.irisihandceltic.plus;

/**
 * One track of the list: its title (subject), the link that the player streams, and its category.
 */
public class Data {

    private String subject;

    private String link;

    private String category;

    /**
     * Nothing is checked; a null argument is kept and returned as it is.
     */
    public Data(String subject, String link, String category) {

        this.subject = subject;

        this.link = link;

        this.category = category;
    }

    public String getSubject() {
        return subject;
    }

    public String getLink() {
        return link;
    }

    public String getCategory() {
        return category;
    }
}
