package com.veldania.souyue.module;

import java.util.List;

/** A logged-in user, as the server's login reply gives it. */
public class User {

    private long id;
    private String name;
    private String nickname;
    private String token;
    private ActivityDrink activityDrink;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public ActivityDrink getActivityDrink() {
        return activityDrink;
    }

    public static class ActivityDrink {
        private List<Promotion> promotions;

        public List<Promotion> getPromotions() {
            return promotions;
        }
    }

    public static class Promotion {
        private String productImage;
        private String shortName;
        private String startDate;
        private String endedDate;

        public String getProductImage() {
            return productImage;
        }

        public String getShortName() {
            return shortName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndedDate() {
            return endedDate;
        }
    }
}
