package com.draranix.friends;

public final class R {

    public static final class dimen {
        public static final int px_to_dip_645 = 0x7f0802a5;

        public static final int px_to_dip_646 = 0x7f0802a6;

        public static final int px_to_dip_647 = 0x7f0802a7;

        public static final int px_to_dip_648 = 0x7f0802a8;

        public static final int px_to_dip_649 = 0x7f0802a9;

        public static final int px_to_dip_65 = 0x7f080061;

        public static final int px_to_dip_650 = 0x7f0802aa;

        public static final int px_to_dip_651 = 0x7f0802ab;

        public static final int px_to_dip_652 = 0x7f0802ac;

        public static final int px_to_dip_653 = 0x7f0802ad;

        public static final int px_to_dip_654 = 0x7f0802ae;

        public static final int px_to_dip_655 = 0x7f0802af;

        public static final int px_to_dip_656 = 0x7f0802b0;

        public static final int px_to_dip_657 = 0x7f0802b1;

        public static final int px_to_dip_658 = 0x7f0802b2;

        public static final int px_to_dip_659 = 0x7f0802b3;

        public static final int px_to_dip_66 = 0x7f080062;

        public static final int px_to_dip_660 = 0x7f0802b4;

        public static final int px_to_dip_661 = 0x7f0802b5;

        public static final int px_to_dip_662 = 0x7f0802b6;

        public static final int px_to_dip_663 = 0x7f0802b7;

        public static final int px_to_dip_664 = 0x7f0802b8;

        public static final int px_to_dip_665 = 0x7f0802b9;

        public static final int px_to_dip_666 = 0x7f0802ba;

        public static final int px_to_dip_667 = 0x7f0802bb;

        public static final int px_to_dip_668 = 0x7f0802bc;

        public static final int px_to_dip_669 = 0x7f0802bd;

        public static final int px_to_dip_67 = 0x7f080063;

        public static final int px_to_dip_670 = 0x7f0802be;

        public static final int px_to_dip_671 = 0x7f0802bf;

        public static final int px_to_dip_672 = 0x7f0802c0;

        public static final int px_to_dip_673 = 0x7f0802c1;

        public static final int px_to_dip_674 = 0x7f0802c2;

        public static final int px_to_dip_675 = 0x7f0802c3;

        public static final int px_to_dip_676 = 0x7f0802c4;

        public static final int px_to_dip_677 = 0x7f0802c5;

        public static final int px_to_dip_678 = 0x7f0802c6;

        public static final int px_to_dip_679 = 0x7f0802c7;

        public static final int px_to_dip_68 = 0x7f080064;

        public static final int px_to_dip_680 = 0x7f0802c8;

        public static final int px_to_dip_681 = 0x7f0802c9;

        public static final int px_to_dip_682 = 0x7f0802ca;

        public static final int px_to_dip_683 = 0x7f0802cb;

        public static final int px_to_dip_684 = 0x7f0802cc;

        public static final int px_to_dip_685 = 0x7f0802cd;

        public static final int px_to_dip_686 = 0x7f0802ce;

        public static final int px_to_dip_687 = 0x7f0802cf;

        public static final int px_to_dip_688 = 0x7f0802d0;

        public static final int px_to_dip_689 = 0x7f0802d1;

        public static final int px_to_dip_69 = 0x7f080065;

        public static final int px_to_dip_690 = 0x7f0802d2;

        public static final int px_to_dip_691 = 0x7f0802d3;

        public static final int px_to_dip_692 = 0x7f0802d4;

        public static final int px_to_dip_693 = 0x7f0802d5;

        public static final int px_to_dip_694 = 0x7f0802d6;

        public static final int px_to_dip_695 = 0x7f0802d7;

        public static final int px_to_dip_696 = 0x7f0802d8;

        public static final int px_to_dip_697 = 0x7f0802d9;

        public static final int px_to_dip_698 = 0x7f0802da;

        public static final int px_to_dip_699 = 0x7f0802db;

        public static final int px_to_dip_7 = 0x7f080027;

        public static final int px_to_dip_70 = 0x7f080066;

        public static final int px_to_dip_700 = 0x7f0802dc;

        public static final int px_to_dip_701 = 0x7f0802dd;

        public static final int px_to_dip_702 = 0x7f0802de;

        public static final int px_to_dip_703 = 0x7f0802df;

        public static final int px_to_dip_704 = 0x7f0802e0;

        public static final int px_to_dip_705 = 0x7f0802e1;

        public static final int px_to_dip_706 = 0x7f0802e2;

        public static final int px_to_dip_707 = 0x7f0802e3;

        public static final int px_to_dip_708 = 0x7f0802e4;

        public static final int px_to_dip_709 = 0x7f0802e5;

        public static final int px_to_dip_71 = 0x7f080067;

        public static final int px_to_dip_710 = 0x7f0802e6;

        public static final int px_to_dip_711 = 0x7f0802e7;

        public static final int px_to_dip_712 = 0x7f0802e8;

        public static final int px_to_dip_713 = 0x7f0802e9;

        public static final int px_to_dip_714 = 0x7f0802ea;

        public static final int px_to_dip_715 = 0x7f0802eb;

        public static final int px_to_dip_716 = 0x7f0802ec;

        public static final int px_to_dip_717 = 0x7f0802ed;

        public static final int px_to_dip_718 = 0x7f0802ee;

        public static final int px_to_dip_719 = 0x7f0802ef;

        public static final int px_to_dip_72 = 0x7f080068;

        public static final int px_to_dip_720 = 0x7f0802f0;

        public static final int px_to_dip_721 = 0x7f0802f1;

        public static final int px_to_dip_722 = 0x7f0802f2;

        public static final int px_to_dip_723 = 0x7f0802f3;

        public static final int px_to_dip_724 = 0x7f0802f4;

        public static final int px_to_dip_725 = 0x7f0802f5;

        public static final int px_to_dip_726 = 0x7f0802f6;

        public static final int px_to_dip_727 = 0x7f0802f7;

        public static final int px_to_dip_728 = 0x7f0802f8;

        public static final int px_to_dip_729 = 0x7f0802f9;

        public static final int px_to_dip_73 = 0x7f080069;

        public static final int px_to_dip_730 = 0x7f0802fa;

        public static final int px_to_dip_731 = 0x7f0802fb;

        public static final int px_to_dip_732 = 0x7f0802fc;

        public static final int px_to_dip_733 = 0x7f0802fd;

        public static final int px_to_dip_734 = 0x7f0802fe;

        public static final int px_to_dip_735 = 0x7f0802ff;

        public static final int px_to_dip_736 = 0x7f080300;

        public static final int px_to_dip_737 = 0x7f080301;

        public static final int px_to_dip_738 = 0x7f080302;

        public static final int px_to_dip_739 = 0x7f080303;

        public static final int px_to_dip_74 = 0x7f08006a;

        public static final int px_to_dip_740 = 0x7f080304;

        public static final int px_to_dip_741 = 0x7f080305;

        public static final int px_to_dip_742 = 0x7f080306;

        public static final int px_to_dip_743 = 0x7f080307;

        public static final int px_to_dip_744 = 0x7f080308;

        public static final int px_to_dip_745 = 0x7f080309;

        public static final int px_to_dip_746 = 0x7f08030a;

        public static final int px_to_dip_747 = 0x7f08030b;

        public static final int px_to_dip_748 = 0x7f08030c;

        public static final int px_to_dip_749 = 0x7f08030d;

        public static final int px_to_dip_75 = 0x7f08006b;

        public static final int px_to_dip_750 = 0x7f08030e;

        public static final int px_to_dip_751 = 0x7f08030f;

        public static final int px_to_dip_752 = 0x7f080310;

        public static final int px_to_dip_753 = 0x7f080311;

        public static final int px_to_dip_754 = 0x7f080312;

        public static final int px_to_dip_755 = 0x7f080313;

        public static final int px_to_dip_756 = 0x7f080314;

        public static final int px_to_dip_757 = 0x7f080315;

        public static final int px_to_dip_758 = 0x7f080316;

        public static final int px_to_dip_759 = 0x7f080317;

        public static final int px_to_dip_76 = 0x7f08006c;

        public static final int px_to_dip_760 = 0x7f080318;

        public static final int px_to_dip_761 = 0x7f080319;

        public static final int px_to_dip_762 = 0x7f08031a;

        public static final int px_to_dip_763 = 0x7f08031b;

        public static final int px_to_dip_764 = 0x7f08031c;

        public static final int px_to_dip_765 = 0x7f08031d;

        public static final int px_to_dip_766 = 0x7f08031e;

        public static final int px_to_dip_767 = 0x7f08031f;

        public static final int px_to_dip_768 = 0x7f080320;

        public static final int px_to_dip_769 = 0x7f080321;

        public static final int px_to_dip_77 = 0x7f08006d;

        public static final int px_to_dip_770 = 0x7f080322;

        public static final int px_to_dip_771 = 0x7f080323;

        public static final int px_to_dip_772 = 0x7f080324;

        public static final int px_to_dip_773 = 0x7f080325;

        public static final int px_to_dip_774 = 0x7f080326;

        public static final int px_to_dip_775 = 0x7f080327;

        public static final int px_to_dip_776 = 0x7f080328;

        public static final int px_to_dip_777 = 0x7f080329;

        public static final int px_to_dip_778 = 0x7f08032a;

        public static final int px_to_dip_779 = 0x7f08032b;

        public static final int px_to_dip_78 = 0x7f08006e;

        public static final int px_to_dip_780 = 0x7f08032c;

        public static final int px_to_dip_781 = 0x7f08032d;

        public static final int px_to_dip_782 = 0x7f08032e;

        public static final int px_to_dip_783 = 0x7f08032f;

        public static final int px_to_dip_784 = 0x7f080330;

        public static final int px_to_dip_785 = 0x7f080331;

        public static final int px_to_dip_786 = 0x7f080332;

        public static final int px_to_dip_787 = 0x7f080333;

        public static final int px_to_dip_788 = 0x7f080334;

        public static final int px_to_dip_789 = 0x7f080335;

        public static final int px_to_dip_79 = 0x7f08006f;

        public static final int px_to_dip_790 = 0x7f080336;

        public static final int px_to_dip_791 = 0x7f080337;

        public static final int px_to_dip_792 = 0x7f080338;

        public static final int px_to_dip_793 = 0x7f080339;

        public static final int px_to_dip_794 = 0x7f08033a;

        public static final int px_to_dip_795 = 0x7f08033b;

        public static final int px_to_dip_796 = 0x7f08033c;

        public static final int px_to_dip_797 = 0x7f08033d;

        public static final int px_to_dip_798 = 0x7f08033e;

        public static final int px_to_dip_799 = 0x7f08033f;

        public static final int px_to_dip_8 = 0x7f080028;

        public static final int px_to_dip_80 = 0x7f080070;

        public static final int px_to_dip_800 = 0x7f080340;

        public static final int px_to_dip_801 = 0x7f080341;

        public static final int px_to_dip_802 = 0x7f080342;

        public static final int px_to_dip_803 = 0x7f080343;

        public static final int px_to_dip_804 = 0x7f080344;

        public static final int px_to_dip_805 = 0x7f080345;

        public static final int px_to_dip_806 = 0x7f080346;

        public static final int px_to_dip_807 = 0x7f080347;

        public static final int px_to_dip_808 = 0x7f080348;

        public static final int px_to_dip_809 = 0x7f080349;

        public static final int px_to_dip_81 = 0x7f080071;

        public static final int px_to_dip_810 = 0x7f08034a;

        public static final int px_to_dip_811 = 0x7f08034b;

        public static final int px_to_dip_812 = 0x7f08034c;

        public static final int px_to_dip_813 = 0x7f08034d;

        public static final int px_to_dip_814 = 0x7f08034e;

        public static final int px_to_dip_815 = 0x7f08034f;

        public static final int px_to_dip_816 = 0x7f080350;

        public static final int px_to_dip_817 = 0x7f080351;

        public static final int px_to_dip_818 = 0x7f080352;

        public static final int px_to_dip_819 = 0x7f080353;

        public static final int px_to_dip_82 = 0x7f080072;

        public static final int px_to_dip_820 = 0x7f080354;

        public static final int px_to_dip_821 = 0x7f080355;

        public static final int px_to_dip_822 = 0x7f080356;

        public static final int px_to_dip_823 = 0x7f080357;

        public static final int px_to_dip_824 = 0x7f080358;

        public static final int px_to_dip_825 = 0x7f080359;

        public static final int px_to_dip_826 = 0x7f08035a;

        public static final int px_to_dip_827 = 0x7f08035b;

        public static final int px_to_dip_828 = 0x7f08035c;

        public static final int px_to_dip_829 = 0x7f08035d;

        public static final int px_to_dip_83 = 0x7f080073;

        public static final int px_to_dip_830 = 0x7f08035e;

        public static final int px_to_dip_831 = 0x7f08035f;

        public static final int px_to_dip_832 = 0x7f080360;

        public static final int px_to_dip_833 = 0x7f080361;

        public static final int px_to_dip_834 = 0x7f080362;

        public static final int px_to_dip_835 = 0x7f080363;

        public static final int px_to_dip_836 = 0x7f080364;

        public static final int px_to_dip_837 = 0x7f080365;

        public static final int px_to_dip_838 = 0x7f080366;

        public static final int px_to_dip_839 = 0x7f080367;

        public static final int px_to_dip_84 = 0x7f080074;

        public static final int px_to_dip_840 = 0x7f080368;

        public static final int px_to_dip_841 = 0x7f080369;

        public static final int px_to_dip_842 = 0x7f08036a;

        public static final int px_to_dip_843 = 0x7f08036b;

        public static final int px_to_dip_844 = 0x7f08036c;

        public static final int px_to_dip_845 = 0x7f08036d;

        public static final int px_to_dip_846 = 0x7f08036e;

        public static final int px_to_dip_847 = 0x7f08036f;

        public static final int px_to_dip_848 = 0x7f080370;

        public static final int px_to_dip_849 = 0x7f080371;

        public static final int px_to_dip_85 = 0x7f080075;

        public static final int px_to_dip_86 = 0x7f080076;

        public static final int px_to_dip_87 = 0x7f080077;

        public static final int px_to_dip_88 = 0x7f080078;

        public static final int px_to_dip_89 = 0x7f080079;

        public static final int px_to_dip_9 = 0x7f080029;

        public static final int px_to_dip_90 = 0x7f08007a;

        public static final int px_to_dip_91 = 0x7f08007b;

        public static final int px_to_dip_92 = 0x7f08007c;

        public static final int px_to_dip_93 = 0x7f08007d;

        public static final int px_to_dip_94 = 0x7f08007e;

        public static final int px_to_dip_95 = 0x7f08007f;

        public static final int px_to_dip_96 = 0x7f080080;

        public static final int px_to_dip_97 = 0x7f080081;

        public static final int px_to_dip_98 = 0x7f080082;

        public static final int px_to_dip_99 = 0x7f080083;

        public static final int px_to_sp_18 = 0x7f080372;

        public static final int px_to_sp_21 = 0x7f080373;

        public static final int px_to_sp_22 = 0x7f080374;

        public static final int px_to_sp_23 = 0x7f080375;

        public static final int px_to_sp_24 = 0x7f080376;

        public static final int px_to_sp_26 = 0x7f080377;

        public static final int rc_rich_text_icon_margin = 0x7f080378;
    }
}
