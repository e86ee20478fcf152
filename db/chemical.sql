-- The database that NetworkDemo reads: one row per company record, grouped by ParentCompany.
CREATE DATABASE IF NOT EXISTS chemical DEFAULT CHARACTER SET utf8mb4;
USE chemical;
DROP TABLE IF EXISTS ausext;
CREATE TABLE ausext (
    ParentCompany VARCHAR(100) NOT NULL,
    CompanyCountry VARCHAR(60) NOT NULL
);
INSERT INTO ausext (ParentCompany, CompanyCountry) VALUES
    ('Acme Chemical', 'Australia'),
    ('Acme Chemical', 'New Zealand'),
    ('Acme Chemical', 'Singapore'),
    ('Borealis Polymers', 'Australia'),
    ('Borealis Polymers', 'Japan'),
    ('Cortex Pharma', 'Australia'),
    ('Delta Resins', 'Australia'),
    ('Delta Resins', 'China'),
    ('Delta Resins', 'Japan'),
    ('Delta Resins', 'Korea'),
    ('Ember Coatings', 'Australia'),
    ('Ember Coatings', 'Germany'),
    ('Fulcrum Solvents', 'Australia'),
    ('Granite Fertilizers', 'Australia'),
    ('Granite Fertilizers', 'Canada'),
    ('Granite Fertilizers', 'Chile'),
    ('Helix Dyes', 'India');
