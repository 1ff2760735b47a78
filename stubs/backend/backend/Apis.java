// Registers every endpoint group of the backend stand-in (one class per api/*.java interface).
package backend;

final class Apis {
    static void register(Backend b) {
        AuthApi.register(b);
        BaseAppApi.register(b);
        CommentApi.register(b);
        CompanyApi.register(b);
        ConsumeApi.register(b);
        DiscountApi.register(b);
        FuelConsumptionApi.register(b);
        HelpApi.register(b);
        ICCardApi.register(b);
        NonoilApi.register(b);
        PayCardApi.register(b);
        StationApi.register(b);
        UpimMaketApi.register(b);
        UploadFileApi.register(b);
        UserApi.register(b);
        UserVoucherApi.register(b);
        VoucherApi.register(b);
    }
}
